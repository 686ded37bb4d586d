package com.soltevan.codedefinedgui.api.screen;

/**
 * A widget that copies its state to the screen hosting it when the host asks.
 */
public interface GuiSyncable {
    void syncToHost();
}

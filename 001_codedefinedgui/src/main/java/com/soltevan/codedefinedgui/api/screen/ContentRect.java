package com.soltevan.codedefinedgui.api.screen;

/**
 * The screen-space area that a page or tab host lays its widgets out in.
 */
public record ContentRect(int x, int y, int width, int height) {
}

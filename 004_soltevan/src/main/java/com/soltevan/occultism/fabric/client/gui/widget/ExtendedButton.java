package com.soltevan.occultism.fabric.client.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/// Vanilla button that cuts its label short with an ellipsis when the label
/// does not fit the button's width.
public class ExtendedButton extends class_4185 {
    /// What gets painted when the label does not fit.
    private static final String ELLIPSIS = "...";

    /// Horizontal room kept free around the label when measuring whether it fits.
    private static final int TEXT_PADDING = 6;

    public ExtendedButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        this(x, y, width, height, message, onPress, class_4185.field_40754);
    }

    public ExtendedButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 createNarration) {
        super(x, y, width, height, message, onPress, createNarration);
    }

    /// Swaps the message for a clamped one around the base render and restores it afterwards. Capturing the message
    /// first means the clamp cannot compound - it always measures the raw message.
    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        var actual = this.method_25369();
        // The padding is taken off the full width before measuring, e.g. a 100-wide button leaves
        // 94 for the label.
        var message = this.ellipsize(actual, this.field_22758 - TEXT_PADDING);
        // Identity check: ellipsize returns the very same object when nothing was cut, so the
        // message is only swapped when it really changed.
        if (message == actual) {
            super.method_48579(guiGraphics, mouseX, mouseY, partialTick);
            return;
        }

        this.method_25355(message);
        try {
            super.method_48579(guiGraphics, mouseX, mouseY, partialTick);
        } finally {
            // Restored in finally so an exception during render cannot leave the clamped label
            // stored as the button's message.
            this.method_25355(actual);
        }
    }

    /// The message, or a copy of it cut short with an ellipsis. Only the ellipsis is left when there is no room for
    /// any of the text beside it.
    private class_2561 ellipsize(class_2561 message, int maxWidth) {
        class_327 font = class_310.method_1551().field_1772;
        var text = message.getString();
        // A zero or negative width returns the full text untouched rather than an ellipsis.
        if (maxWidth <= 0 || font.method_1727(text) <= maxWidth) {
            return message; //fits - hand the caller the object they would have had anyway
        }

        var shorter = maxWidth - font.method_1727(ELLIPSIS);
        if (shorter <= 0) {
            return class_2561.method_43470(ELLIPSIS);
        }

        // Drops any styling of the original message; the shortened label is plain text built from
        // its string.
        return class_2561.method_43470(font.method_27523(text, shorter) + ELLIPSIS);
    }
}

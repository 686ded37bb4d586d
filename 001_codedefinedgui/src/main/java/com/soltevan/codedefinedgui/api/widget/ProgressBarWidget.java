/*
 * Draws a horizontal progress bar: the background sprite fills the bounds, then the fill sprite is
 * drawn 1 px inside it, cut to the fraction read from the supplier on every frame. Both sprites
 * come from the style under the progress-bar part, falling back to the built-in ones. The widget
 * is inactive and has no narration.
 */
package com.soltevan.codedefinedgui.api.widget;

import com.soltevan.codedefinedgui.api.style.BuiltinGuiParts;
import com.soltevan.codedefinedgui.api.style.GuiStyleProperties;
import com.soltevan.codedefinedgui.api.style.StyleContext;
import com.soltevan.codedefinedgui.api.texture.GuiSprite;
import com.soltevan.codedefinedgui.api.texture.GuiSprites;

import java.util.function.DoubleSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Horizontal bar framed by {@link GuiSprites#PROGRESS_BAR_BACKGROUND} with a
 * {@link GuiSprites#PROGRESS_BAR_FILL} cropped to the supplied fraction.
 */
public class ProgressBarWidget extends AbstractWidget {
    private final DoubleSupplier fraction;
    private StyleContext style = StyleContext.defaults();

    public ProgressBarWidget(int x, int y, int width, int height, DoubleSupplier fraction) {
        super(x, y, width, height, Component.empty());
        this.fraction = fraction;
        this.active = false;
    }

    public ProgressBarWidget withStyle(StyleContext style) {
        this.style = style;
        return this;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        GuiSprite background = this.style.get(BuiltinGuiParts.PROGRESS_BAR, GuiStyleProperties.SPRITE, GuiSprites.PROGRESS_BAR_BACKGROUND);
        background.extractRenderState(graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());

        GuiSprite fill = this.style.get(BuiltinGuiParts.PROGRESS_BAR, GuiStyleProperties.FILL_SPRITE, GuiSprites.PROGRESS_BAR_FILL);
        // The inner area is the bounds less a 1 px border on each side, capped at the fill
        // sprite's own size so the sprite is cropped rather than stretched.
        int innerWidth = Math.min(this.getWidth() - 2, fill.width());
        int innerHeight = Math.min(this.getHeight() - 2, fill.height());
        // Rounded and clamped, so fractions below 0 or above 1 stay in range; for a 102 px wide
        // bar with a 100 px fill, 0.456 gives round(45.6) = 46 px.
        int filled = Mth.clamp(Math.round(innerWidth * (float) this.fraction.getAsDouble()), 0, innerWidth);
        if (filled > 0) {
            fill.extractRenderState(graphics, fill.width(), fill.height(),
                    0, 0, this.getX() + 1, this.getY() + 1, filled, innerHeight);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}

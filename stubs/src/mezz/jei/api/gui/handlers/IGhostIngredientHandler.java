// Stand-in for JEI (host): the places on a screen where a dragged ingredient can be dropped.
package mezz.jei.api.gui.handlers;

import java.util.List;

import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;

public interface IGhostIngredientHandler<T extends Screen> {
    <I> List<Target<I>> getTargetsTyped(T gui, ITypedIngredient<I> ingredient, boolean doStart);

    void onComplete();

    interface Target<I> {
        Rect2i getArea();

        void accept(I ingredient);
    }
}

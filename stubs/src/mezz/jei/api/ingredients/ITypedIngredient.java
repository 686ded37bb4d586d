// Stand-in for JEI (host): an ingredient being dragged, with its type known.
package mezz.jei.api.ingredients;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public interface ITypedIngredient<T> {
    /** The ingredient as an item stack, when it is one. */
    Optional<ItemStack> getItemStack();
}

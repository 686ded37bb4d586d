// Stand-in for Minecraft (host): a player with its inventory, and the registries of its world.
package net.minecraft.world.entity.player;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    /** The menu the player has open; the player's own inventory menu when none is. */
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu(0) {
    };
    private final Abilities abilities = new Abilities();

    public Player() {
        this(new Level(RegistryAccess.EMPTY));
    }

    public Player(Level level) {
        super(level);
    }

    /** The main hand holds the selected hotbar slot, the off hand the last slot. */
    public ItemStack getItemInHand(InteractionHand hand) {
        return this.inventory.getItem(hand == InteractionHand.MAIN_HAND ? this.inventory.getSelectedSlot() : 40);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.inventory.setItem(hand == InteractionHand.MAIN_HAND ? this.inventory.getSelectedSlot() : 40, stack);
    }

    public ItemStack getOffhandItem() {
        return this.getItemInHand(InteractionHand.OFF_HAND);
    }

    /** Armour is kept in slots 36 (feet) to 39 (head). */
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> this.getItemInHand(InteractionHand.MAIN_HAND);
            case OFFHAND -> this.getOffhandItem();
            default -> this.inventory.getItem(36 + slot.ordinal() - EquipmentSlot.FEET.ordinal());
        };
    }

    public boolean canHarmPlayer(Player other) {
        return true;
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    public boolean isCreative() {
        return this.abilities.instabuild;
    }

    public boolean isSpectator() {
        return false;
    }

    public Abilities getAbilities() {
        return this.abilities;
    }

    /** Sends the abilities to the client; this stand-in has no client. */
    public void onUpdateAbilities() {
    }

    public Inventory getInventory() {
        return this.inventory;
    }
}

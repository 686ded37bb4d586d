// Stand-in for Trinkets (host mod): a slot of a trinket inventory, by group and name.
package dev.emi.trinkets.api;

public record SlotReference(String group, String name) {
}

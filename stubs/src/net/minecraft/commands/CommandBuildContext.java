// Stand-in for Minecraft (host): the registries that commands are built against.
package net.minecraft.commands;

public interface CommandBuildContext {
}

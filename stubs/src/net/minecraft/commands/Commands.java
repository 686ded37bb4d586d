// Stand-in for Minecraft (host): the server's commands.
package net.minecraft.commands;

public class Commands {
    /** Which kind of server the commands are for. */
    public enum CommandSelection {
        ALL, DEDICATED, INTEGRATED
    }
}

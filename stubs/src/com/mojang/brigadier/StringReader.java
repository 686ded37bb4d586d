// Stand-in for Brigadier (host library): reads one argument of a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Unlike Brigadier, there is no cursor: the whole string is parsed as one number.
 */
public class StringReader {
    private final String string;

    public StringReader(String string) {
        this.string = string;
    }

    public int readInt() throws CommandSyntaxException {
        try {
            return Integer.parseInt(this.string);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + this.string + "'");
        }
    }

    public float readFloat() throws CommandSyntaxException {
        try {
            return Float.parseFloat(this.string);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + this.string + "'");
        }
    }
}

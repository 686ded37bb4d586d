// Stand-in for Brigadier (host): a command argument that is a whole or decimal number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int minimum) {
        return integer(minimum, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int minimum, int maximum) {
        return new IntegerArgumentType(minimum, maximum);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    /** Refuses a number outside the bounds while parsing. */
    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        // Brigadier rewinds the reader before throwing; this stub's reader has no cursor to
        // rewind.
        int value = reader.readInt();
        if (value < this.minimum)
            throw new CommandSyntaxException("Integer must not be less than " + this.minimum + ", found " + value);
        if (value > this.maximum)
            throw new CommandSyntaxException("Integer must not be more than " + this.maximum + ", found " + value);
        return value;
    }
}

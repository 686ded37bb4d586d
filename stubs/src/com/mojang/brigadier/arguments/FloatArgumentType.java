// Stand-in for Brigadier (host): a command argument that is a whole or decimal number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float minimum, float maximum) {
        return new FloatArgumentType(minimum, maximum);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    /** Refuses a number outside the bounds while parsing. */
    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        // Brigadier rewinds the reader before throwing; this stub's reader has no cursor.
        float value = reader.readFloat();
        if (value < this.minimum)
            throw new CommandSyntaxException("Float must not be less than " + this.minimum + ", found " + value);
        if (value > this.maximum)
            throw new CommandSyntaxException("Float must not be more than " + this.maximum + ", found " + value);
        return value;
    }
}

// Stand-in for Minecraft (host): a command argument that is a whole or decimal number within bounds.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class FloatArgument implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgument(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgument floatArg(float minimum, float maximum) {
        return new FloatArgument(minimum, maximum);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    /** Refuses a number outside the bounds while parsing. */
    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        float value = reader.readFloat();
        if (value < this.minimum)
            throw new CommandSyntaxException("Float must not be less than " + this.minimum + ", found " + value);
        if (value > this.maximum)
            throw new CommandSyntaxException("Float must not be more than " + this.maximum + ", found " + value);
        return value;
    }
}

// Stand-in for Minecraft (host): a piece of text, literal or translated when read.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component extends FormattedText {
    String getString();

    static Component empty() {
        return literal("");
    }

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key, Object... args) {
        return () -> {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++)
                shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
            String format = Language.getInstance().getOrDefault(key);
            // Placeholders go through String.format here, while Minecraft parses %s and %1$s
            // itself.
            return format.contains("%") ? String.format(format, shown) : format;
        };
    }
}

// Stand-in for Minecraft (host): the loaded translations; a key without one reads as itself.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    /**
     * Starts with no translations, unlike Minecraft, which loads its built-in English strings by
     * default.
     */
    private static Language instance = new Language(new HashMap<>());

    private final Map<String, String> translations;

    public Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public boolean has(String key) {
        return this.translations.containsKey(key);
    }

    public String getOrDefault(String key) {
        return this.translations.getOrDefault(key, key);
    }
}

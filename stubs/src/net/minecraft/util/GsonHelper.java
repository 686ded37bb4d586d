// Stand-in for Minecraft (host): reads JSON fields.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Reader;

public final class GsonHelper {
    private GsonHelper() {
    }

    public static JsonObject parse(Reader reader) {
        return JsonParser.parseReader(reader).getAsJsonObject();
    }

    public static String getAsString(JsonObject json, String key) {
        // Here a present but non-string value also reads as missing, while Minecraft reports it as
        // the wrong type.
        if (!json.has(key) || !json.get(key).isJsonPrimitive())
            throw new JsonParseException("Missing " + key + ", expected to find a string");
        return json.get(key).getAsString();
    }

    public static int getAsInt(JsonObject json, String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }
}

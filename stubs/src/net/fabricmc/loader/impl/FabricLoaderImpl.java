// Stand-in for the Fabric loader (host): it does the loader's part of a start and no more.
// It takes the environment ("client" or "server") as its argument, reads every fabric.mod.json on
// the class path, creates each "main" entry point and calls onInitialize, then, in the client
// environment, each "client" entry point and calls onInitializeClient. Other entry points are created for the mod
// that asks for them by their key.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Set<String> mods = new LinkedHashSet<>();
    private final List<JsonObject> metadata = new ArrayList<>();
    private EnvType environment = EnvType.CLIENT;

    private FabricLoaderImpl() {
    }

    public static void main(String[] args) throws Exception {
        INSTANCE.setEnvironmentType(EnvType.valueOf(args.length > 0 ? args[0].toUpperCase(java.util.Locale.ROOT) : "CLIENT"));
        INSTANCE.load(Thread.currentThread().getContextClassLoader());
        INSTANCE.invoke("main");
        if (INSTANCE.getEnvironmentType() == EnvType.CLIENT)
            INSTANCE.invoke("client");
    }

    /** Reads the mod metadata of every fabric.mod.json that the class loader sees. */
    public void load(ClassLoader loader) throws IOException {
        Enumeration<URL> files = loader.getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (this.mods.add(json.get("id").getAsString()))
                    this.metadata.add(json);
            }
        }
    }

    /** Creates and runs the entry points of the given kind ("main" or "client"). */
    public void invoke(String kind) {
        if (kind.equals("main"))
            this.getEntrypoints(kind, ModInitializer.class).forEach(ModInitializer::onInitialize);
        else
            this.getEntrypoints(kind, ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Creates the entry points that the mods name under the key. */
    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (JsonObject json : this.metadata) {
            JsonObject entrypoints = json.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key))
                continue;
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    instances.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entry point " + name, e);
                }
            }
        }
        return instances;
    }

    public void setEnvironmentType(EnvType environment) {
        this.environment = environment;
    }

    /** Marks a mod as present, as a mod jar beside this one would. */
    public void addMod(String id) {
        this.mods.add(id);
    }

    public void removeMod(String id) {
        this.mods.remove(id);
    }

    @Override
    public EnvType getEnvironmentType() {
        return this.environment;
    }

    /** A development environment is one started with -Dfabric.development=true. */
    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    @Override
    public boolean isModLoaded(String id) {
        return this.mods.contains(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return this.mods.contains(id) ? Optional.of(() -> id) : Optional.empty();
    }
}

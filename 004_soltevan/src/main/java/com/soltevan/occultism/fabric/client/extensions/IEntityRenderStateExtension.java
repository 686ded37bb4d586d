/*
 * Attaches typed values to each implementing object through one static map shared by all
 * implementors. The map holds each object weakly as its key, so the object's entry can go once it
 * is garbage collected.
 */
package com.soltevan.occultism.fabric.client.extensions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.util.context.ContextKey;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public interface IEntityRenderStateExtension {

    Map<Object, Map<ContextKey<?>, Object>> OCCULTISM_RENDER_DATA = Collections.synchronizedMap(new WeakHashMap<>());

    default <T> void setRenderData(ContextKey<T> contextKey, T data) {
        OCCULTISM_RENDER_DATA.computeIfAbsent(this, (renderState) -> new HashMap<>()).put(contextKey, data);
    }

    @SuppressWarnings("unchecked")
    default <T> @Nullable T getRenderData(ContextKey<T> contextKey) {
        var renderData = OCCULTISM_RENDER_DATA.get(this);
        if (renderData == null) {
            return null;
        }
        // The cast holds when values arrive only through setRenderData, which ties each key's T to
        // its value.
        return (T) renderData.get(contextKey);
    }
}

package com.soltevan.occultism.fabric.common;

/**
 * Implemented by objects that must react when their chunk unloads.
 */
public interface ChunkUnloadAware {

    /** Invoked when the chunk is unloaded. */
    void onChunkUnloaded();
}

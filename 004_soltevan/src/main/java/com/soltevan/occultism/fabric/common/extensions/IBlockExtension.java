package com.soltevan.occultism.fabric.common.extensions;

/**
 * What the port adds to blocks through its mixin. None of its methods is called by this code base,
 * so it holds none yet.
 */
public interface IBlockExtension {
}

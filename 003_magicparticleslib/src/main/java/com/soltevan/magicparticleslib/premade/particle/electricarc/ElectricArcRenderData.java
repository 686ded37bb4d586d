package com.soltevan.magicparticleslib.premade.particle.electricarc;

import com.soltevan.magicparticleslib.extrusion.ExtrusionMesh;

/**
 * What an arc draws in one frame: a wide faint halo, a thin core, and the light they are drawn with.
 */
public record ElectricArcRenderData(ExtrusionMesh halo, ExtrusionMesh core, int light) {
}

package com.soltevan.occultism;

import com.soltevan.occultism.fabric.util.PortVerification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common side of the mod: its logger, and the common setup that the Fabric entry point runs.
 */
public class Occultism {
    public static final String MODID = "occultism";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    private Occultism() {
    }

    /**
     * Joins the common parts that nothing else starts.
     */
    public static void init() {
        PortVerification.init();
    }
}

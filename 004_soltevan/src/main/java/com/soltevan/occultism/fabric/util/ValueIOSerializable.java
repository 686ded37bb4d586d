/*
 * Contract for types that write their state to a ValueOutput and read it back from a ValueInput.
 */
package com.soltevan.occultism.fabric.util;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface ValueIOSerializable {
	void serialize(ValueOutput output);
	void deserialize(ValueInput input);
}

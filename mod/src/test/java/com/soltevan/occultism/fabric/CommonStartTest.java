/*
 * Starts the Fabric loader in server mode and checks that the common entry point has registered
 * the port's network payloads and the mod's content. The content checks cover items, stripping,
 * composting, fuel values, default item components and a nether ore feature. Each event is fired
 * by hand with a collector, so that the values the mod contributes can be read back. A second test
 * reads the mixin config and checks, with ASM, that each interface mixin targets only interfaces.
 */
package com.soltevan.occultism.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevan.occultism.fabric.network.MenuDataPayload;
import com.soltevan.occultism.fabric.network.RecipeSyncPayload;
import com.soltevan.occultism.registry.OccultismBlocks;
import com.soltevan.occultism.registry.OccultismItems;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.item.v1.BlockTransformerHelper;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.FuelValues;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

class CommonStartTest {
    @Test
    void theLoaderRunsTheCommonEntryPointWhichRegistersThePortPayloadsAndTheContent() throws Exception {
        // Unlike the other start tests, the loader is started inside the test itself, and all the
        // assertions below depend on it.
        FabricLoaderImpl.main(new String[] {"server"});
        assertNotNull(PayloadTypeRegistry.clientboundPlay().get(MenuDataPayload.TYPE));
        assertNotNull(PayloadTypeRegistry.clientboundPlay().get(RecipeSyncPayload.TYPE));

        // Looking up occultism:pitaya in the item registry must return the same object the mod's
        // holder gives.
        assertEquals(OccultismItems.PITAYA.get(), BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("occultism", "pitaya")));
        assertEquals(OccultismBlocks.STRIPPED_OTHERWORLD_WOOD.get(), BlockTransformerHelper.STRIPPED.get(OccultismBlocks.OTHERWORLD_WOOD.get()));
        // Otherworld leaves are expected to have a compost chance of 0.3.
        assertEquals(0.3F, CompostableRegistry.INSTANCE.get(OccultismBlocks.OTHERWORLD_LEAVES.get()));

        FuelValues.Builder fuels = new FuelValues.Builder();
        // Fires the fuel build event into a fresh builder, with null as the second argument.
        // Flaming paste should then burn for 200 ticks.
        FuelValueEvents.BUILD.invoker().build(fuels, null);
        assertEquals(200, fuels.build().burnDuration(OccultismItems.FLAMING_PASTE.get()));

        Map<Item, Integer> burnTicks = new HashMap<>();
        // For each item passed to the event, the change is applied to an empty component map, and
        // the cooking fuel's burn ticks are stored under that item.
        DefaultItemComponentEvents.MODIFY.invoker().modify((item, change) -> {
            DataComponentMap.Builder components = DataComponentMap.builder();
            change.accept(components);
            burnTicks.put(item, components.build().get(DataComponents.COOKING_FUEL).burnTicks());
        });
        // The otherworld log's item burns for 300 ticks and the otherplanks boat for 1200.
        assertEquals(300, burnTicks.get(OccultismBlocks.OTHERWORLD_LOG.get().asItem()));
        assertEquals(1200, burnTicks.get(OccultismItems.OTHERPLANKS_BOAT.get()));

        List<String> netherFeatures = new ArrayList<>();
        // The selector matches only the nether biome tag. Each feature added there is recorded as
        // its generation step and id, and exactly one ore feature is expected.
        BiomeModifications.applyTo(tag -> tag == BiomeTags.IS_NETHER, () -> (step, feature) -> netherFeatures.add(step + " " + feature.identifier()));
        assertEquals(List.of("UNDERGROUND_ORES occultism:ore_iesnium"), netherFeatures);
    }

    @Test
    void theMixinConfigHoldsInterfaceMixinsOnlyForInterfaces() throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                CommonStartTest.class.getResourceAsStream("/occultism.mixins.json"))).getAsJsonObject();
        List<String> mixins = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(name -> mixins.add(name.getAsString()));
        config.getAsJsonArray("client").forEach(name -> mixins.add(name.getAsString()));
        for (String mixin : mixins) {
            ClassNode node = new ClassNode();
            try (InputStream bytes = CommonStartTest.class.getResourceAsStream(
                    "/" + (config.get("package").getAsString() + "." + mixin).replace('.', '/') + ".class")) {
                // SKIP_CODE reads only the class structure and its annotations, which is all this
                // check needs.
                new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
            }
            // Only interface mixins are checked. Class mixins are skipped.
            if ((node.access & Opcodes.ACC_INTERFACE) == 0)
                continue;
            // ASM stores annotation values as alternating names and values, so index 1 holds the
            // value of the first element, read here as a list of target types. The first
            // class-retention annotation is the one taken.
            AnnotationNode annotation = node.invisibleAnnotations.getFirst();
            for (Object target : (List<?>) annotation.values.get(1))
                assertTrue(Class.forName(((Type) target).getClassName()).isInterface(), mixin);
        }
    }
}

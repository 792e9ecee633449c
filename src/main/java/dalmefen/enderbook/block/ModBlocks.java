/*
 * Registers the mod's blocks as static initialisers when init first loads the class. At present
 * that is the ender plate, keyed enderbook:ender_plate.
 */
package dalmefen.enderbook.block;

import dalmefen.enderbook.Enderbook;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class ModBlocks {

    /**
     * The properties' id uses the same key as the registration. Hardness is 5 and blast resistance
     * is 1200. The block only drops when mined with a suitable tool. It gives light level 7 while
     * BOUND is true and 0 otherwise, which requires every state of this block to have the BOUND
     * property.
     */
    public static final Block ENDER_PLATE = Registry.register(BuiltInRegistries.BLOCK, key("ender_plate"),
            new EnderPlateBlock(BlockBehaviour.Properties.of()
                    .setId(key("ender_plate"))
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(5.0f, 1200.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.DEEPSLATE)
                    .noOcclusion()
                    .lightLevel(state -> state.getValue(EnderPlateBlock.BOUND) ? 7 : 0)
            ));

    private ModBlocks() {}

    /** Forces class initialisation, which is what registers the blocks. */
    public static void init() {
    }

    /**
     * Wraps a mod identifier as a block registry key, for example "ender_plate" gives
     * enderbook:ender_plate.
     */
    private static ResourceKey<Block> key(String name) {
        return ResourceKey.create(Registries.BLOCK, Enderbook.id(name));
    }
}

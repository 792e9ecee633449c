/*
 * Registers the plate's block entity type as enderbook:ender_plate, valid only on
 * ModBlocks.ENDER_PLATE. This happens during static initialisation, which init triggers.
 */
package dalmefen.enderbook.block;

import java.util.Set;

import dalmefen.enderbook.Enderbook;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {

    public static final BlockEntityType<EnderPlateBlockEntity> ENDER_PLATE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            Enderbook.id("ender_plate"),
            new BlockEntityType<>(EnderPlateBlockEntity::new, Set.of(ModBlocks.ENDER_PLATE))
    );

    private ModBlockEntities() {}

    /** Forces class initialisation, which is what registers the type. */
    public static void init() {
    }
}

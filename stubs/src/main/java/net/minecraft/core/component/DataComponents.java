// Stand-in for Minecraft's vanilla data components that the mod reads.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.alchemy.PotionContents;

public final class DataComponents {
    /**
     * Has no codecs here, whereas Minecraft's component is both saved and synced.
     */
    public static final DataComponentType<PotionContents> POTION_CONTENTS = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace("potion_contents"),
            DataComponentType.<PotionContents>builder().build());
    private DataComponents() {}
}

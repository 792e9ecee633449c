// Stand-in for Minecraft's vanilla items that the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    public static final Item ENDER_EYE = register("ender_eye");
    public static final Item WRITABLE_BOOK = register("writable_book");
    public static final Item RESPAWN_ANCHOR = register("respawn_anchor");
    public static final Item GLASS_BOTTLE = register("glass_bottle");
    public static final Item POTION = register("potion");
    private Items() {}

    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        // Every item here is a plain Item, so none has Minecraft's special use or placed block.
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}

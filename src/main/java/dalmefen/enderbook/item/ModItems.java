/*
 * Creates and registers every item in static field initializers. Each field goes through register,
 * which builds the item's key from Enderbook.id, sets that key on the properties, runs the factory
 * and registers the result. Calling init only forces this class to load, which runs all of these
 * initializers in declaration order.
 */
package dalmefen.enderbook.item;

import java.util.function.Function;

import dalmefen.enderbook.Enderbook;
import dalmefen.enderbook.block.ModBlocks;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

/** Every item Enderbook adds. */
public final class ModItems {

    public static final Item ENDER_SHARD = register("ender_shard", Item::new, new Item.Properties());

    public static final Item ENDER_MATRIX = register("ender_matrix", HintItem::new,
            new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON));

    /**
     * The craft remainder hands back a glass bottle when this item is used up in crafting.
     */
    public static final Item ENDER_MATRIX_BOTTLE = register("ender_matrix_bottle", HintItem::new,
            new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON)
                    .craftRemainder(Items.GLASS_BOTTLE));

    public static final Item MAGIC_PAGE = register("magic_page", MagicPageItem::new,
            new Item.Properties().stacksTo(16));

    public static final Item ENDERBOOK = register("enderbook", EnderbookItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE));

    /**
     * Reading ModBlocks.ENDER_PLATE triggers ModBlocks' class initialization if it hasn't run yet.
     * The factory then wraps whatever block that field holds.
     */
    public static final Item ENDER_PLATE = register("ender_plate",
            properties -> new EnderPlateItem(ModBlocks.ENDER_PLATE, properties),
            new Item.Properties().useBlockDescriptionPrefix());

    private ModItems() {}

    /** Forces this class to load, which registers the entries above. */
    public static void init() {}

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Enderbook.id(name));
        // setId is applied before the factory runs, so the item is constructed from properties
        // that already carry its registry key.
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}

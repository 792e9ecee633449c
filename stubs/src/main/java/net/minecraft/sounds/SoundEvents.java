// Stand-in for Minecraft's sound events that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BOOK_PAGE_TURN = sound("item.book.page_turn");
    public static final SoundEvent BOOK_PUT = sound("item.book.put");
    public static final SoundEvent BUNDLE_INSERT_FAIL = sound("item.bundle.insert_fail");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = sound("block.enchantment_table.use");
    public static final SoundEvent ENDERMAN_TELEPORT = sound("entity.enderman.teleport");
    private SoundEvents() {}
    private static SoundEvent sound(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
}

package dalmefen.enderbook.component;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * The pages bound into an {@link EnderbookItem}: an immutable list of single {@link ItemStack}s, stored on the book
 * through the {@link ModComponents#PAGES} component.
 */
public record PageList(List<ItemStack> pages) {

    /** The most pages a single Enderbook will hold. */
    public static final int MAX_PAGES = 40;

    public static final PageList EMPTY = new PageList(List.of());

    /**
     * Decoding fails for a saved list longer than MAX_PAGES, so stored books cannot exceed the
     * cap.
     */
    public static final Codec<PageList> CODEC = ItemStack.CODEC.listOf(0, MAX_PAGES)
            .xmap(PageList::new, PageList::pages);

    /**
     * The network form enforces the same 40-entry cap as the saved form.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PageList> STREAM_CODEC =
            ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list(MAX_PAGES)).map(PageList::new, PageList::pages);

    public PageList {
        // Always holds an immutable copy, so later changes to the caller's list never reach the
        // record. List.copyOf also rejects null elements.
        pages = List.copyOf(pages);
    }

    public int size() {
        return pages.size();
    }

    public boolean isEmpty() {
        return pages.isEmpty();
    }

    public boolean isFull() {
        // Uses >= rather than == so a list past the cap still counts as full.
        return pages.size() >= MAX_PAGES;
    }

    public ItemStack get(int index) {
        return pages.get(index);
    }

    /** Returns a copy with a single {@code page} added, ignoring its count. */
    public PageList with(ItemStack page) {
        var list = new ArrayList<>(pages);
        list.add(page.copyWithCount(1));
        return new PageList(list);
    }

    public PageList without(int index) {
        var list = new ArrayList<>(pages);
        list.remove(index);
        return new PageList(list);
    }

    @Override
    public boolean equals(Object o) {
        // ItemStack has no value equality, so this compares each page's item, count and components
        // instead. Two books with matching pages therefore carry equal component values.
        return o instanceof PageList other && ItemStack.listMatches(this.pages, other.pages);
    }

    @Override
    public int hashCode() {
        return ItemStack.hashStackList(pages);
    }
}

package dalmefen.enderbook.nbt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/**
 * The pages contained in an Enderbook, serialized as a {@code ListTag} under the
 * {@value #PAGES_KEY} key of the book stack.
 *
 * <p>Immutable; "mutations" return a new list for the caller to {@link #write}.
 */
public record PageList(List<ItemStack> pages) {

    public static final int MAX_PAGES = 40;

    public static final PageList EMPTY = new PageList(List.of());

    public static final String PAGES_KEY = "enderbook_pages";

    public PageList {
        // Defensive copy: later changes to the caller's list never reach this record, and
        // List.copyOf throws on a null page.
        pages = List.copyOf(pages);
    }

    /** Decodes the pages carried by {@code book}; empty when it has none. At most {@link #MAX_PAGES} are read. */
    public static PageList read(ItemStack book) {
        CompoundTag tag = book.m_41783_();
        // 9 = list tag, 10 = compound tag
        if (tag == null || !tag.m_128425_(PAGES_KEY, 9)) {
            return EMPTY;
        }
        ListTag list = tag.m_128437_(PAGES_KEY, 10);
        List<ItemStack> pages = new ArrayList<>(list.size());
        // Reading stops at MAX_PAGES, so extra entries in the tag are ignored, and the next write
        // drops them.
        for (int i = 0; i < list.size() && pages.size() < MAX_PAGES; i++) {
            ItemStack page = ItemStack.m_41712_(list.m_128728_(i));
            // Entries failing this check are skipped, so an index here need not match a position
            // in the tag's list.
            if (!page.m_41619_()) {
                pages.add(page);
            }
        }
        return new PageList(pages);
    }

    /** Encodes this list onto {@code book}, removing the key when empty. */
    public void write(ItemStack book) {
        // The key is removed rather than storing an empty ListTag; read returns EMPTY in both
        // cases.
        if (pages.isEmpty()) {
            book.m_41749_(PAGES_KEY);
            return;
        }
        ListTag list = new ListTag();
        for (ItemStack page : pages) {
            list.add(page.m_41739_(new CompoundTag()));
        }
        book.m_41784_().m_128365_(PAGES_KEY, list);
    }

    public int size() {
        return pages.size();
    }

    public boolean isEmpty() {
        return pages.isEmpty();
    }

    public boolean isFull() {
        return pages.size() >= MAX_PAGES;
    }

    public ItemStack get(int index) {
        return pages.get(index);
    }

    /** A new list with a single-count copy of {@code page} appended. */
    public PageList with(ItemStack page) {
        // There is no capacity check here, and read keeps only the first MAX_PAGES, so check
        // isFull before appending.
        List<ItemStack> next = new ArrayList<>(pages);
        next.add(page.m_255036_(1));
        return new PageList(next);
    }

    /** A new list with the page at {@code index} removed. */
    public PageList without(int index) {
        List<ItemStack> next = new ArrayList<>(pages);
        // Throws IndexOutOfBoundsException when index is outside 0 to size() - 1.
        next.remove(index);
        return new PageList(next);
    }
}

/*
 * Drives an ender book through inventory clicks as a player would: clickOntoBook puts a stack on
 * the cursor and clicks it onto the book, while overrideStackedOnOther clicks the book onto slot
 * 9. The carried access lets the book read and replace the cursor, so tests inspect cursor
 * afterwards. The tests cover inserting bound pages up to the 40-page limit, taking the last page
 * out, the tooltip summary and keeping pages through the JSON and network codecs.
 */
package dalmefen.enderbook;

import static dalmefen.enderbook.Game.at;
import static dalmefen.enderbook.Game.page;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.google.gson.Gson;

import dalmefen.enderbook.component.*;
import dalmefen.enderbook.item.*;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class EnderbookTest {
    private final ServerPlayer alex = new Game().join("Alex", 0, 64, 0);
    private final ItemStack book = new ItemStack(ModItems.ENDERBOOK);
    private final Slot slot = new Slot(alex.getInventory(), 9);
    private ItemStack cursor = ItemStack.EMPTY;
    /**
     * Reads and writes the cursor field, so any stack the book hands back to the cursor shows up
     * there.
     */
    private final SlotAccess carried = new SlotAccess() {
        public ItemStack get() {
            return cursor;
        }

        public boolean set(ItemStack stack) {
            cursor = stack;
            return true;
        }
    };

    private boolean clickOntoBook(ItemStack held, ClickAction action) {
        cursor = held;
        return book.getItem().overrideOtherStackedOnMe(book, held, slot, action, alex, carried);
    }

    private void fill(int pages) {
        // Every page targets (pages, 0, 0), so all entries of a filled book name the same spot.
        EnderbookItem.setPages(book, new PageList(Collections.nCopies(pages, page(at(pages, 0, 0), 1))));
    }

    @Test
    void boundPagesGoIntoTheBook() {
        // A primary click moves the whole stack of three, a secondary click moves one of two, so
        // the book holds four and one page is left on the cursor.
        assertTrue(clickOntoBook(page(at(1, 2, 3), 3), ClickAction.PRIMARY));
        assertTrue(clickOntoBook(page(at(4, 5, 6), 2), ClickAction.SECONDARY));
        assertEquals(4, EnderbookItem.pages(book).size());
        assertEquals(1, cursor.getCount());
        assertEquals(at(4, 5, 6), EnderbookItem.pages(book).get(3).get(ModComponents.TARGET));
        // Each successful insert plays one page-turn sound.
        assertEquals(List.of(SoundEvents.BOOK_PAGE_TURN, SoundEvents.BOOK_PAGE_TURN), alex.sounds);

        // Left-clicking the book onto bound pages in a slot takes what fits, up to 40; the rest stays.
        fill(38);
        alex.getInventory().setItem(9, page(at(7, 8, 9), 5));
        assertTrue(book.getItem().overrideStackedOnOther(book, slot, ClickAction.PRIMARY, alex));
        // 38 pages leave room for 2 of the 5, so the book reaches 40 and 3 stay in the slot.
        assertEquals(40, EnderbookItem.pages(book).size());
        assertEquals(3, slot.getItem().getCount());
        // A full book takes nothing but still takes the click.
        assertTrue(clickOntoBook(page(at(1, 2, 3), 1), ClickAction.PRIMARY));
        assertEquals(1, cursor.getCount());
        assertEquals(SoundEvents.BUNDLE_INSERT_FAIL, alex.sounds.get(alex.sounds.size() - 1));
        // Blank pages and other items are left to the normal click.
        assertFalse(clickOntoBook(new ItemStack(ModItems.MAGIC_PAGE), ClickAction.PRIMARY));
        assertFalse(clickOntoBook(new ItemStack(ModItems.ENDER_SHARD), ClickAction.PRIMARY));
    }

    @Test
    void theLastPageComesOut() {
        clickOntoBook(page(at(1, 1, 1), 1), ClickAction.PRIMARY);
        clickOntoBook(page(at(2, 2, 2), 1), ClickAction.PRIMARY);

        // With an empty cursor a secondary click pulls out the most recently added page, here (2,
        // 2, 2); the next one out is (1, 1, 1).
        assertTrue(clickOntoBook(ItemStack.EMPTY, ClickAction.SECONDARY));
        assertEquals(at(2, 2, 2), cursor.get(ModComponents.TARGET));
        assertTrue(book.getItem().overrideStackedOnOther(book, slot, ClickAction.SECONDARY, alex));
        assertEquals(at(1, 1, 1), slot.getItem().get(ModComponents.TARGET));
        // An emptied book carries no pages component, so it stacks like a new one.
        assertFalse(book.has(ModComponents.PAGES));
        // With nothing left to take, the click is not handled.
        assertFalse(clickOntoBook(ItemStack.EMPTY, ClickAction.SECONDARY));
        // A slot the player may not change is left to the normal click.
        Slot locked = new Slot(alex.getInventory(), 10) {
            @Override
            public boolean allowModification(Player player) {
                return false;
            }
        };
        fill(1);
        // A locked slot makes both click paths decline, and the page stays in the book.
        assertFalse(book.getItem().overrideOtherStackedOnMe(book, ItemStack.EMPTY, locked, ClickAction.SECONDARY, alex, carried));
        assertFalse(book.getItem().overrideStackedOnOther(book, locked, ClickAction.SECONDARY, alex));
        assertEquals(1, EnderbookItem.pages(book).size());
    }

    @Test
    void tooltipCountsAndNamesThePages() {
        assertEquals(List.of("Holds no pages"), Game.tooltip(book));
        fill(10);
        List<String> lines = Game.tooltip(book);
        // The first entry gives count and limit; six pages are then named, and a final entry sums
        // the remaining four, making eight entries for ten pages.
        assertEquals("10 / 40 pages", lines.get(0));
        assertEquals("- Magic Page (10, 0, 0 in Overworld)", lines.get(6));
        assertEquals("and 4 more", lines.get(7));
        assertEquals(8, lines.size());
    }

    @Test
    void pagesAndTargetsAreKept() {
        clickOntoBook(page(at(1, 2, 3), 1), ClickAction.PRIMARY);
        clickOntoBook(page(new WarpTarget.PlayerRef(UUID.randomUUID(), "Steve"), 1), ClickAction.PRIMARY);
        Gson gson = new Gson();

        String json = gson.toJson(ItemStack.CODEC.encode(book));
        // Each target is tagged with its kind in the JSON, so both a position and a player decode
        // back to an equal page list.
        assertTrue(json.contains("\"type\":\"position\"") && json.contains("\"type\":\"player\""), json);
        ItemStack loaded = ItemStack.CODEC.decode(gson.fromJson(json, Map.class));
        assertEquals(EnderbookItem.pages(book), EnderbookItem.pages(loaded));

        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ItemStack.STREAM_CODEC.encode(buffer, book);
        assertEquals(EnderbookItem.pages(book), EnderbookItem.pages(ItemStack.STREAM_CODEC.decode(buffer)));

        // 41 pages encode without complaint, but decoding rejects anything over the 40-page limit.
        Object tooMany = PageList.CODEC.encode(new PageList(Collections.nCopies(41, page(at(0, 0, 0), 1))));
        assertThrows(IllegalArgumentException.class, () -> PageList.CODEC.decode(tooMany));
    }
}

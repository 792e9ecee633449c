package dalmefen.enderbook.item;

import java.util.function.Consumer;

import dalmefen.enderbook.ClientBridge;
import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.component.PageList;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A book holding up to {@link PageList#MAX_PAGES} bound {@linkplain MagicPageItem magic pages}. Right-click opens it;
 * in inventories it also works much like a bundle:
 *
 * <ul>
 *     <li><b>Click bound pages onto the book</b> to insert them (left-click the whole stack, right-click one).
 *     <li><b>Left-click the book onto bound pages</b> in a slot to insert them.
 *     <li><b>Right-click the book with an empty cursor</b>, or <b>right-click an empty slot with the book</b>, to take
 *     the last page out.
 * </ul>
 */
public class EnderbookItem extends Item {

    /** How many pages to spell out in the tooltip before falling back to a count. */
    private static final int TOOLTIP_PAGES = 6;

    public EnderbookItem(Properties properties) {
        super(properties);
    }


    /**
     * A missing component reads as an empty book, so this never returns null.
     */
    public static PageList pages(ItemStack book) {
        return book.getOrDefault(ModComponents.PAGES, PageList.EMPTY);
    }

    /** Writes an emptied page list as the component's absence, so an emptied book matches a new one. */
    public static void setPages(ItemStack book, PageList pages) {
        if (pages.isEmpty()) {
            book.remove(ModComponents.PAGES);
        } else {
            book.set(ModComponents.PAGES, pages);
        }
    }

    /** The Enderbook opens its screen on the client when used. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the client opens the screen. Both sides return SUCCESS so they agree the use was
        // handled.
        if (level.isClientSide()) {
            ClientBridge.openBook(hand);
        }
        return InteractionResult.SUCCESS;
    }

    /** Handles a stack clicked onto the book: an empty right-click takes the last page out, bound pages go in. */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack book, ItemStack other, Slot slot, ClickAction action,
            Player player, SlotAccess carried) {
        // Returning false in a slot the player may not modify leaves the click to vanilla
        // handling.
        if (!slot.allowModification(player)) {
            return false;
        }
        // Only a right-click with an empty cursor extracts a page. Pages come off the end, last in
        // first out.
        if (action == ClickAction.SECONDARY && other.isEmpty()) {
            PageList pages = pages(book);
            if (pages.isEmpty()) {
                return false;
            }
            // A copy goes to the cursor so the cursor never shares the stack held in the page
            // list.
            carried.set(pages.get(pages.size() - 1).copy());
            setPages(book, pages.without(pages.size() - 1));
            playRemoveSound(player);
            broadcastChanges(player);
            return true;
        }
        // Only bound magic pages may be inserted.
        if (!MagicPageItem.isBound(other)) {
            // Any other item returns false, so vanilla swaps or stacks it as usual.
            return false;
        }

        // Primary stacks the whole item stack on to insert; secondary always adds just one.
        int wanted = action == ClickAction.PRIMARY ? other.getCount() : 1;
        int added = insert(book, other, wanted);
        if (added > 0) {
            // The cursor shrinks only by what fit, so leftover pages stay there.
            other.shrink(added);
            carried.set(other);
            playInsertSound(player);
        } else {
            playFailSound(player);
        }
        broadcastChanges(player);
        // Returns true even when nothing fit, so a full book does not fall through to a vanilla
        // swap.
        return true;
    }

    /** Handles the book clicked onto a slot: left-click takes bound pages in, right-click on an empty slot puts the last page there. */
    @Override
    public boolean overrideStackedOnOther(ItemStack book, Slot slot, ClickAction action, Player player) {
        if (!slot.allowModification(player)) {
            return false;
        }
        ItemStack other = slot.getItem();

        if (action == ClickAction.PRIMARY && MagicPageItem.isBound(other)) {
            int added = insert(book, other, other.getCount());
            if (added > 0) {
                // Takes exactly the pages that fit and leaves the rest in the slot.
                slot.safeTake(added, added, player);
                playInsertSound(player);
            } else {
                playFailSound(player);
            }
            broadcastChanges(player);
            return true;
        }
        if (action == ClickAction.SECONDARY && other.isEmpty()) {
            PageList pages = pages(book);
            if (pages.isEmpty()) {
                return false;
            }
            ItemStack last = pages.get(pages.size() - 1);
            // The book loses its last page only if the slot accepted the whole count-1 copy. A
            // refusing slot leaves the book unchanged.
            if (slot.safeInsert(last.copy()).isEmpty()) {
                setPages(book, pages.without(pages.size() - 1));
                playRemoveSound(player);
            }
            broadcastChanges(player);
            return true;
        }
        // Any other click falls back to vanilla handling.
        return false;
    }

    /** Inserts up to {@code wanted} copies of {@code page}, writing the result back. */
    private static int insert(ItemStack book, ItemStack page, int wanted) {
        PageList pages = pages(book);
        int added = 0;
        // Each pass adds one count-1 copy and stops at MAX_PAGES. For example, 16 pages into a
        // book of 30 adds 10.
        while (added < wanted && !pages.isFull()) {
            pages = pages.with(page);
            added++;
        }
        // When nothing fit, the book's component is left untouched.
        if (added > 0) {
            setPages(book, pages);
        }
        return added;
    }

    /** Pushes the component change to the open container menu so the slots redraw immediately. */
    private static void broadcastChanges(Player player) {
        if (player.containerMenu != null) {
            player.containerMenu.slotsChanged(player.getInventory());
        }
    }

    private static void playInsertSound(Player player) {
        player.playSound(SoundEvents.BOOK_PAGE_TURN, 0.8F, 1.0F);
    }

    private static void playRemoveSound(Player player) {
        player.playSound(SoundEvents.BOOK_PUT, 0.8F, 1.1F);
    }

    private static void playFailSound(Player player) {
        player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1.0F, 1.0F);
    }


    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {
        PageList pages = pages(stack);
        if (pages.isEmpty()) {
            text.accept(Component.translatable("enderbook.tooltip.book.empty").withStyle(ChatFormatting.GRAY));
            return;
        }

        text.accept(Component.translatable("enderbook.tooltip.book.pages", pages.size(), PageList.MAX_PAGES)
                .withStyle(ChatFormatting.GRAY));

        // Shows at most six names. With 10 pages, six are listed, followed by a line for the 4
        // more.
        int shown = Math.min(TOOLTIP_PAGES, pages.size());
        for (int i = 0; i < shown; i++) {
            text.accept(Component.literal("- ").append(pages.get(i).getHoverName())
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
        if (pages.size() > shown) {
            text.accept(Component.translatable("enderbook.tooltip.book.more", pages.size() - shown)
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}

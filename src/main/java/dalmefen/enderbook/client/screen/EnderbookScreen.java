/*
 * Shows the enderbook held in one hand as a list of ten page rows per screen page, drawn on the
 * vanilla book texture. The stack is looked up again from the hand every time it is needed, so the
 * list follows inventory changes, and the screen closes as soon as that hand no longer holds an
 * enderbook. Each render pass works out which row and column the mouse is over, and mouseClicked
 * uses that result to send a teleport or eject request. Paging by buttons or scroll wheel is
 * always clamped to pageCount.
 */
package dalmefen.enderbook.client.screen;

import java.util.List;

import dalmefen.enderbook.ClientBridge;
import dalmefen.enderbook.component.PageList;
import dalmefen.enderbook.item.EnderbookItem;
import dalmefen.enderbook.item.MagicPageItem;
import dalmefen.enderbook.network.BookActionPayload;
import dalmefen.enderbook.warp.Warp;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Lists the pages of the held enderbook on the vanilla book background. Clicking a row
 * requests a teleport; clicking the eject column requests the page be ejected.
 */
public class EnderbookScreen extends Screen {

    /**
     * The book art fills the top-left 192×192 part of a 256×256 texture.
     */
    private static final int IMAGE_WIDTH = 192;
    private static final int IMAGE_HEIGHT = 192;

    /**
     * Text column offsets are measured from left(), and LIST_TOP from top().
     */
    private static final int TEXT_X = 36;
    private static final int TEXT_WIDTH = 114;
    private static final int LIST_TOP = 30;
    private static final int ROWS = 10;
    private static final int ROW_HEIGHT = 11;
    /**
     * The rightmost 8 pixels of each row form the eject hit area.
     */
    private static final int EJECT_WIDTH = 8;
    private static final int COST_WIDTH = 18;
    /**
     * 84 = 114 − 8 (eject) − 4 (gap) − 18, which leaves 18 pixels for the cost before the eject
     * column.
     */
    private static final int NAME_WIDTH = 84;
    private static final int LEFT_MOUSE_BUTTON = 0;

    /**
     * Colours are ARGB with full alpha.
     */
    private static final int COLOR_TEXT = 0xFF000000;
    private static final int COLOR_HOVER = 0xFF5A1E9E;
    private static final int COLOR_COST = 0xFF6A3C9E;
    private static final int COLOR_EJECT = 0xFF8A3A3A;
    private static final int COLOR_EJECT_HOVER = 0xFFD03030;
    private static final int COLOR_HINT = 0xFF555555;

    private final InteractionHand hand;

    private int currentPage;
    private PageButton forwardButton;
    private PageButton backButton;

    /**
     * Absolute index into the page list, or −1 when no row is under the mouse. It is set during
     * render and read in mouseClicked.
     */
    private int hoveredIndex = -1;
    private boolean hoveredEject;

    public EnderbookScreen(InteractionHand hand) {
        super(Component.translatable("item.enderbook.enderbook"));
        this.hand = hand;
    }

    /**
     * Returns an empty stack when there is no local player.
     */
    private ItemStack book() {
        final LocalPlayer player = minecraft.player;
        return player == null ? ItemStack.EMPTY : player.getItemInHand(hand);
    }

    private PageList pages() {
        final ItemStack book = book();
        // Returns an empty list when the hand holds something else, such as after a swap.
        return book.getItem() instanceof EnderbookItem ? EnderbookItem.pages(book) : PageList.EMPTY;
    }

    private int pageCount() {
        // Always at least 1, so clamping to pageCount() − 1 has an upper bound of at least 0. For
        // example, 23 pages give ceil(23/10) = 3 screen pages, and 0 pages give 1.
        return Math.max(1, Mth.positiveCeilDiv(pages().size(), ROWS));
    }

    private int left() {
        return (width - IMAGE_WIDTH) / 2;
    }

    private int top() {
        return 2;
    }

    @Override
    protected void init() {
        // A 200-pixel Done button, centred below the book.
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .pos((width - 200) / 2, top() + IMAGE_HEIGHT + 2)
                .width(200)
                .build());
        // The arrows sit at fixed offsets on the book art. Their visibility is set by
        // updateButtons.
        forwardButton = addRenderableWidget(new PageButton(left() + 116, top() + 157, true, button -> turnPage(1), true));
        backButton = addRenderableWidget(new PageButton(left() + 43, top() + 157, false, button -> turnPage(-1), true));
        updateButtons();
    }

    private void turnPage(int delta) {
        currentPage = Mth.clamp(currentPage + delta, 0, pageCount() - 1);
        updateButtons();
    }

    /**
     * The current page is clamped again on every tick because ejecting can shrink the list. For
     * example, on screen page 3 of 3 with 21 pages, ejecting one leaves 20, so the count drops to
     * 2 and currentPage moves to 1.
     */
    private void updateButtons() {
        final int count = pageCount();
        currentPage = Mth.clamp(currentPage, 0, count - 1);
        forwardButton.visible = currentPage < count - 1;
        backButton.visible = currentPage > 0;
    }

    @Override
    public void tick() {
        // Closes the screen once the hand no longer holds an enderbook, such as after the book is
        // dropped or swapped.
        if (!(book().getItem() instanceof EnderbookItem)) {
            onClose();
            return;
        }
        updateButtons();
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the book is open.
        return false;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, BookViewScreen.BOOK_LOCATION, left(), top(),
                0.0f, 0.0f, IMAGE_WIDTH, IMAGE_HEIGHT, 256, 256);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        final int left = left();
        final int top = top();
        final int x = left + TEXT_X;

        // Paging header, right-aligned like vanilla.
        final Component indicator = Component.translatable("book.pageIndicator", currentPage + 1, pageCount());
        // Right-aligns the indicator to the column's right edge at left + 36 + 114.
        graphics.text(font, indicator, left + TEXT_X + TEXT_WIDTH - font.width(indicator), top + 16, COLOR_TEXT, false);

        final List<ItemStack> pages = pages().pages();
        // Hover state is reset each frame, so a click after the mouse leaves the list acts on
        // nothing.
        hoveredIndex = -1;
        hoveredEject = false;
        if (pages.isEmpty()) {
            graphics.textWithWordWrap(font, Component.translatable("enderbook.screen.empty"),
                    x, top + LIST_TOP, TEXT_WIDTH, COLOR_HINT, false);
        }

        // The first page index shown on this screen page, for example 10 on the second screen
        // page.
        final int first = currentPage * ROWS;
        final int lastLine = ROWS - 1;
        // The eject column starts at x + 106.
        final int ejectLeft = x + TEXT_WIDTH - EJECT_WIDTH;
        for (int row = 0; row < ROWS && first + row < pages.size(); row++) {
            final int index = first + row;
            final int y = top + LIST_TOP + row * ROW_HEIGHT;
            // The hit box starts 1 pixel above the text baseline and is 11 pixels tall, so
            // adjacent rows never overlap.
            final boolean rowHovered = mouseX >= x && mouseX < x + TEXT_WIDTH
                    && mouseY >= y - 1 && mouseY < y + ROW_HEIGHT - 1;
            final boolean ejectHovered = rowHovered && mouseX >= ejectLeft;
            if (rowHovered) {
                hoveredIndex = index;
                hoveredEject = ejectHovered;
            }

            final ItemStack page = pages.get(index);
            final String name = font.plainSubstrByWidth(page.getHoverName().getString(), NAME_WIDTH);
            graphics.text(font, name, x, y, rowHovered && !ejectHovered ? COLOR_HOVER : COLOR_TEXT, false);

            // Right-aligned cost, leaving room for the eject column.
            final String cost = costText(page);
            // The cost's right edge sits at x + 102, 4 pixels left of the eject column.
            graphics.text(font, cost, x + TEXT_WIDTH - EJECT_WIDTH - 4 - font.width(cost), y, COLOR_COST, false);

            graphics.text(font, "x", ejectLeft + 2, y,
                    ejectHovered ? COLOR_EJECT_HOVER : COLOR_EJECT, false);
        }

        if (hoveredIndex >= 0) {
            final ItemStack page = pages.get(hoveredIndex);
            final Component tip = hoveredEject
                    ? Component.translatable("enderbook.screen.eject")
                    : Component.translatable("enderbook.screen.teleport", page.getHoverName());
            graphics.setTooltipForNextFrame(font, tip, mouseX, mouseY);
        }

        // Shard balance line below the list.
        final Component shards = Component.translatable("enderbook.screen.shards", countShards());
        // The shard line is placed after the tenth row slot even when fewer rows are shown: top +
        // 30 + 9·11 + 11 + 4 = top + 144.
        graphics.text(font, shards, x, top + LIST_TOP + lastLine * ROW_HEIGHT + ROW_HEIGHT + 4, COLOR_HINT, false);
    }

    /** Shard cost of `page` from here, or `?` when it can't be worked out on the client. */
    private String costText(ItemStack page) {
        final LocalPlayer player = minecraft.player;
        final ClientLevel level = minecraft.level;
        final WarpTarget target = MagicPageItem.target(page);
        // Shows "?" when there is no player or level, or when the page has no target.
        if (player == null || level == null || target == null) {
            return "?";
        }
        final ResourceKey<Level> dimension;
        final Vec3 destination;
        switch (target) {
            case WarpTarget.Position position -> {
                dimension = position.dimension();
                // Aims at the bottom centre of the block above the bound position, so (10, 64, −3)
                // gives (10.5, 65, −2.5).
                destination = Vec3.atBottomCenterOf(position.pos().above());
            }
            case WarpTarget.PlayerRef ref -> {
                // Only players loaded in the client's level can be found, and anyone else gives
                // "?". A found player is treated as being in the client's current dimension.
                final Player other = level.getPlayerByUUID(ref.uuid());
                if (other == null) {
                    return "?";
                }
                dimension = level.dimension();
                destination = other.position();
            }
        }
        return String.valueOf(Warp.cost(level.dimension(), player.position(), dimension, destination));
    }

    /** Shards in the player's inventory, as counted by {@link Warp#countShards}. */
    private int countShards() {
        final LocalPlayer player = minecraft.player;
        // Returns 0 when there is no player.
        return player == null ? 0 : Warp.countShards(player.getInventory());
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Relies on the hover result from the last render. Eject leaves the screen open so the
        // list updates, while teleport closes it. The index sent is absolute across all pages.
        if (event.button() == LEFT_MOUSE_BUTTON && hoveredIndex >= 0) {
            if (hoveredEject) {
                ClientBridge.sendToServer(new BookActionPayload(BookActionPayload.Action.EJECT, hand, hoveredIndex));
            } else {
                ClientBridge.sendToServer(new BookActionPayload(BookActionPayload.Action.TELEPORT, hand, hoveredIndex));
                onClose();
            }
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        if (scrollY != 0.0) {
            // Scrolling down (negative Y) moves to the next screen page, and scrolling up moves to
            // the previous one.
            turnPage(scrollY < 0.0 ? 1 : -1);
            return true;
        }
        return super.mouseScrolled(x, y, scrollX, scrollY);
    }
}

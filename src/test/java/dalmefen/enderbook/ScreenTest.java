/*
 * Drives the book screen through a client and a server in one process. Each test writes pages onto
 * Alex's book and uses it as the client player to open the screen. It then draws frames to read
 * what is shown, and clicks or scrolls at the coordinates the class comment lays out. Alex holds
 * five ender shards in slot 8, so a warp is checked by position and by shards left.
 */
package dalmefen.enderbook;

import static dalmefen.enderbook.Game.at;
import static dalmefen.enderbook.Game.page;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import dalmefen.enderbook.client.screen.EnderbookScreen;
import dalmefen.enderbook.component.*;
import dalmefen.enderbook.item.*;
import dalmefen.enderbook.network.BookActionPayload;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The window is 320 wide: the book's rows start at x 100 and y 32, 11 apart; the "x" column starts at x 206. */
class ScreenTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * JUnit makes a new instance for each test method, so every test gets its own game, player and
     * book.
     */
    private final Game game = new Game();
    private final ServerPlayer alex = game.join("Alex", 0.5, 65, 0.5);
    private final Minecraft minecraft = Minecraft.getInstance();
    private final ItemStack book = new ItemStack(ModItems.ENDERBOOK);

    private ScreenTest() {
        minecraft.connect(alex);
        alex.setItemInHand(MAIN, book);
        alex.getInventory().setItem(8, new ItemStack(ModItems.ENDER_SHARD, 5));
    }

    /**
     * Replaces the book's pages with one page per target, in the order given, then uses the book
     * as the client player.
     */
    private void open(WarpTarget... targets) {
        List<ItemStack> pages = new ArrayList<>();
        for (WarpTarget target : targets) {
            pages.add(page(target, 1));
        }
        EnderbookItem.setPages(book, new PageList(pages));
        minecraft.player.useItem(MAIN);
    }

    /**
     * Draws one frame with the mouse at the given spot and keeps the text of each entry of one
     * kind ("text", "blit" or "tooltip"), in draw order.
     */
    private List<String> drawn(int mouseX, int mouseY, String kind) {
        GuiGraphicsExtractor graphics = minecraft.gui.render(mouseX, mouseY);
        return graphics.drawn.stream().filter(d -> d.kind().equals(kind)).map(GuiGraphicsExtractor.Drawn::text).toList();
    }

    private void click(int x, int y) {
        drawn(x, y, "text");
        minecraft.gui.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    @Test
    void usingTheBookOpensItsScreenOnTheClientOnly() {
        // Using the book as the server player alone opens no screen; only the client player's use
        // does.
        alex.useItem(MAIN);
        assertNull(minecraft.gui.screen);
        open();
        assertInstanceOf(EnderbookScreen.class, minecraft.gui.screen);
        assertEquals(List.of("Page 1 of 1", "No pages yet. Click bound magic pages onto the book in your inventory.",
                "Ender shards: 5"), drawn(0, 0, "text"));
        assertEquals(List.of("minecraft:textures/gui/book.png"), drawn(0, 0, "blit"));
    }

    @Test
    void theScreenListsPagesCostsAndTurns() {
        // Twenty-one targets: one 300 blocks out, a player, and 19 more at x 2 to 20, since each
        // new one takes the list size as its x.
        List<WarpTarget> targets = new ArrayList<>(List.of(at(300, 64, 0), new WarpTarget.PlayerRef(UUID.randomUUID(), "Steve")));
        while (targets.size() < 21) {
            targets.add(at(targets.size(), 64, 0));
        }
        open(targets.toArray(WarpTarget[]::new));
        List<String> texts = drawn(110, 33, "text");
        assertEquals("Page 1 of 3", texts.get(0));
        // Titles are cut to fit a fixed width, 14 characters with the stub font's 6 px glyphs.
        // Each is followed by its cost ("?" for the player page) and the x mark.
        assertEquals(List.of("Magic Page (30", "3", "x", "Magic Page (St", "?", "x", "Magic Page (2,", "1", "x"), texts.subList(1, 10));
        assertEquals("Ender shards: 5", texts.get(texts.size() - 1));
        // (110, 33) is over the first row; (208, 44) is over the second row's x, which spans y 43
        // to 53.
        assertEquals(List.of("Warp to Magic Page (300, 64, 0 in Overworld)"), drawn(110, 33, "tooltip"));
        assertEquals(List.of("Take this page out"), drawn(208, 44, "tooltip"));

        // On page 1 the first turn button shows and the second does not, and on page 3 the
        // reverse, so the first one turns forward.
        List<PageButton> turns = minecraft.gui.screen.children().stream()
                .filter(PageButton.class::isInstance).map(PageButton.class::cast).toList();
        assertTrue(turns.get(0).visible);
        assertFalse(turns.get(1).visible);
        click(185, 162);
        assertEquals("Page 2 of 3", drawn(0, 0, "text").get(0));
        assertTrue(turns.get(1).visible);
        // A scroll of -1 turns forward one page and +1 turns back one.
        minecraft.gui.screen.mouseScrolled(0, 0, 0, -1);
        minecraft.gui.screen.mouseScrolled(0, 0, 0, -1);
        assertEquals("Page 3 of 3", drawn(0, 0, "text").get(0));
        assertFalse(turns.get(0).visible);
        minecraft.gui.screen.mouseScrolled(0, 0, 0, 1);
        assertEquals("Page 2 of 3", drawn(0, 0, "text").get(0));

        alex.setItemInHand(MAIN, ItemStack.EMPTY);
        minecraft.gui.tick();
        assertNull(minecraft.gui.screen);
    }

    @Test
    void clickingARowWarpsAndKeepsThePage() {
        open(at(0, 64, 0), at(0, 64, 250));
        // y 44 is the second row. The warp to z 250 lands on the next server tick and costs 3 of
        // the 5 shards, and the book keeps both pages.
        click(110, 44);
        assertNull(minecraft.gui.screen);
        game.tick(1);
        assertEquals(250.5, alex.getZ());
        assertEquals(2, Game.count(alex, ModItems.ENDER_SHARD));
        assertEquals(2, EnderbookItem.pages(book).size());
    }

    @Test
    void clickingTheMarkEjectsThePage() {
        open(at(1, 64, 0), at(2, 64, 0));
        click(208, 33);
        assertInstanceOf(EnderbookScreen.class, minecraft.gui.screen);
        assertEquals(new PageList(List.of(page(at(2, 64, 0), 1))), EnderbookItem.pages(book));
        assertEquals(at(1, 64, 0), alex.getInventory().getItem(1).get(ModComponents.TARGET));
        assertEquals(List.of("Page 1 of 1", "Magic Page (2,", "1", "x", "Ender shards: 5"), drawn(0, 0, "text"));
    }

    @Test
    void badRequestsChangeNothing() {
        open(at(1, 64, 0));
        // Index 1 is past the only page, -1 is negative, and the off hand holds no book.
        new BookActionPayload(BookActionPayload.Action.EJECT, MAIN, 1).handle(alex);
        new BookActionPayload(BookActionPayload.Action.TELEPORT, MAIN, -1).handle(alex);
        new BookActionPayload(BookActionPayload.Action.EJECT, InteractionHand.OFF_HAND, 0).handle(alex);
        game.tick(1);
        assertEquals(1, EnderbookItem.pages(book).size());
        assertEquals(0.5, alex.getZ());
        assertEquals(5, Game.count(alex, ModItems.ENDER_SHARD));
    }
}

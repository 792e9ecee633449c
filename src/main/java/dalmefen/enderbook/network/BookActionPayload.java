/*
 * Carries a client request naming an action, a hand and a page index, and the stream codec writes
 * these as an ordinal, a boolean and a varint. On the server, handle finds the book in the named
 * hand and checks the index against the pages stored on that stack. It then either warps to the
 * page's target or removes the page and gives it back to the player.
 */
package dalmefen.enderbook.network;

import dalmefen.enderbook.Enderbook;
import dalmefen.enderbook.component.PageList;
import dalmefen.enderbook.item.EnderbookItem;
import dalmefen.enderbook.item.MagicPageItem;
import dalmefen.enderbook.warp.Warp;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Client to server request to act on one of the book's pages: either warp to it
 * or eject it back into the inventory. The page is addressed by index and is
 * re-read from the server's copy of the book.
 */
public record BookActionPayload(Action action, InteractionHand hand, int index) implements CustomPacketPayload {
    public static final Type<BookActionPayload> TYPE = new Type<>(Enderbook.id("book_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BookActionPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT.map(i -> Action.values()[i], Action::ordinal),
        BookActionPayload::action,
        ByteBufCodecs.BOOL.map(off -> off ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, hand -> hand == InteractionHand.OFF_HAND),
        BookActionPayload::hand,
        ByteBufCodecs.VAR_INT,
        BookActionPayload::index,
        BookActionPayload::new
    );

    public enum Action {
        TELEPORT,
        EJECT
    }

    @Override
    public Type<BookActionPayload> type() {
        return TYPE;
    }

    public void handle(ServerPlayer player) {
        ItemStack book = player.getItemInHand(hand);
        if (!(book.getItem() instanceof EnderbookItem)) return;

        PageList pages = EnderbookItem.pages(book);
        // Out-of-range indexes are dropped silently; with three pages only 0, 1 and 2 get through.
        if (index < 0 || index >= pages.size()) return;
        ItemStack page = pages.get(index);

        switch (action) {
            case TELEPORT -> {
                WarpTarget target = MagicPageItem.target(page);
                // A page with no target does nothing, and Warp.teleport may still refuse for lack
                // of shards or an unreachable destination.
                if (target != null) Warp.teleport(player, target);
            }
            case EJECT -> {
                // The book loses the page before the copy is handed out, and the copy is dropped
                // in the world if the inventory is full.
                EnderbookItem.setPages(book, pages.without(index));
                if (!player.getInventory().add(page.copy())) {
                    player.spawnAtLocation(player.level(), page.copy());
                }
                // Pushes the changed book and inventory to the client.
                player.containerMenu.broadcastChanges();
            }
        }
    }
}

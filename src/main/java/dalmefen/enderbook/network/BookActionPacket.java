package dalmefen.enderbook.network;

import java.util.function.Supplier;

import dalmefen.enderbook.item.EnderbookItem;
import dalmefen.enderbook.item.MagicPageItem;
import dalmefen.enderbook.nbt.PageList;
import dalmefen.enderbook.warp.Warp;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server book actions: teleporting to a page, and ejecting a page out
 * onto the player.
 *
 * <p>The packet names the book by the hand holding it and the page by its list
 * index; the server re-reads the book's pages and checks the index before acting.
 */
public record BookActionPacket(Action action, InteractionHand hand, int index) {

    /** What to do with the addressed page. */
    public enum Action {
        /** Warp the player to the page's saved target. */
        TELEPORT,
        /** Pull the page out of the book and onto the player. */
        EJECT
    }

    public static void encode(BookActionPacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.action);
        // The hand travels as one boolean, true for OFF_HAND; decode maps false back to MAIN_HAND.
        buf.writeBoolean(packet.hand == InteractionHand.OFF_HAND);
        buf.m_130130_(packet.index);
    }

    public static BookActionPacket decode(FriendlyByteBuf buf) {
        Action action = buf.m_130066_(Action.class);
        InteractionHand hand = buf.readBoolean() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        return new BookActionPacket(action, hand, buf.m_130242_());
    }

    public static void handle(BookActionPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The work is queued rather than run here, so the player and inventory are touched on the
        // server thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                packet.apply(player);
            }
        });
        // Marked handled at once; the queued work runs later.
        ctx.setPacketHandled(true);
    }

    private void apply(ServerPlayer player) {
        ItemStack book = player.m_21120_(hand);
        // The hand may no longer hold a book when the packet arrives, so the item is checked
        // again.
        if (!(book.m_41720_() instanceof EnderbookItem)) {
            return;
        }
        PageList pages = EnderbookItem.pages(book);
        // The index comes from the client, so it is checked against the pages read from the stack
        // now.
        if (index < 0 || index >= pages.size()) {
            return; // index does not address a page in the book
        }
        ItemStack page = pages.get(index);
        switch (action) {
            case TELEPORT -> {
                WarpTarget target = MagicPageItem.target(page);
                if (target != null) {
                    Warp.teleport(player, target);
                }
            }
            case EJECT -> {
                // The book is rewritten before the page is handed out, so the page never sits both
                // in the book and on the player.
                EnderbookItem.setPages(book, pages.without(index));
                if (!player.m_150109_().m_36054_(page.m_41777_())) {
                    player.m_36176_(page.m_41777_(), false); // inventory full: drop at the feet
                }
                // Sync the player's open menu with the client.
                player.f_36096_.m_38946_();
            }
        }
    }
}

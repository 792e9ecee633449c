package dalmefen.enderbook;

import java.util.function.Consumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.InteractionHand;

/**
 * Lets common code open the book GUI and send packets without referencing client classes.
 * The client initializer installs the real implementations here; until then the calls go
 * through no-op defaults.
 */
public final class ClientBridge {

    /**
     * No-op defaults, so calls made before the client initializer runs, or where it never runs, do
     * nothing instead of failing.
     */
    private static Consumer<InteractionHand> bookOpener = hand -> {};
    private static Consumer<CustomPacketPayload> packetSender = payload -> {};

    private ClientBridge() {}

    /**
     * Replaces both handlers together. Later calls to openBook and sendToServer use these.
     */
    public static void install(Consumer<InteractionHand> opener, Consumer<CustomPacketPayload> sender) {
        bookOpener = opener;
        packetSender = sender;
    }

    public static void openBook(InteractionHand hand) {
        bookOpener.accept(hand);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        packetSender.accept(payload);
    }
}

/*
 * Builds the mod's one Forge SimpleChannel, and once init runs, maps discriminator 0 to
 * BookActionPacket's encode, decode and handle methods.
 */
package dalmefen.enderbook.network;

import dalmefen.enderbook.Enderbook;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Owner of Enderbook's network channel; currently carries the server-bound book
 * actions of {@link BookActionPacket}.
 */
public final class ModNetwork {

    private static final String PROTOCOL = "1";

    /**
     * Both sides accept only an exact match of PROTOCOL, so peers with different values cannot
     * connect over this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(Enderbook.id("main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(PROTOCOL::equals)
            .serverAcceptedVersions(PROTOCOL::equals)
            .simpleChannel();

    private ModNetwork() {}

    /** Registers the channel's packets. */
    public static void init() {
        CHANNEL.registerMessage(0,
                BookActionPacket.class,
                BookActionPacket::encode,
                BookActionPacket::decode,
                BookActionPacket::handle);
    }
}

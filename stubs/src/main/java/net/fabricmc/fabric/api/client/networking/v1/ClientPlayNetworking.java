// Stand-in for Fabric API's client-side play networking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /**
     * Unlike Fabric API, no packet is sent: the payload round-trips its codec and is handled at
     * once.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(CustomPacketPayload payload) {
        StreamCodec codec = PayloadTypeRegistry.serverboundPlay().codec(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        CustomPacketPayload received = (CustomPacketPayload) codec.decode(buffer);
        ServerPlayNetworking.PlayPayloadHandler handler = ServerPlayNetworking.receiver(received.type());
        handler.receive(received, new ServerPlayNetworking.Context(Minecraft.getInstance().player.serverPlayer));
    }
}

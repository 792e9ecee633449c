/*
 * Installs the client-only behaviour into ClientBridge at client startup. Opening the book shows
 * an EnderbookScreen for the given hand, and packets go out through ClientPlayNetworking.send.
 */
package dalmefen.enderbook.client;

import dalmefen.enderbook.ClientBridge;
import dalmefen.enderbook.client.screen.EnderbookScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public class EnderbookClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientBridge.install(
                hand -> Minecraft.getInstance().gui.setScreen(new EnderbookScreen(hand)),
                ClientPlayNetworking::send
        );
    }
}

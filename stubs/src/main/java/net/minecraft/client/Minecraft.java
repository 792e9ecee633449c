// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Gui gui = new Gui(this);
    public LocalPlayer player;
    public ClientLevel level;
    public static Minecraft getInstance() { return INSTANCE; }

    /** Host: joins the client to a server as the given player, in that player's dimension. */
    public LocalPlayer connect(ServerPlayer serverPlayer) {
        gui.setScreen(null);
        level = new ClientLevel(serverPlayer.level().dimension());
        player = new LocalPlayer(level, serverPlayer);
        return player;
    }

    public static class Gui {
        public static final int WIDTH = 320;
        public static final int HEIGHT = 240;
        public Screen screen;
        private final Minecraft minecraft;
        public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

        public void setScreen(Screen screen) {
            this.screen = screen;
            if (screen != null) { screen.init(minecraft, WIDTH, HEIGHT); }
        }

        public void tick() {
            if (screen != null) { screen.tick(); }
        }

        /** Draws one frame of the open screen with the mouse at the given spot and returns what was drawn. */
        public GuiGraphicsExtractor render(int mouseX, int mouseY) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            screen.extractBackground(graphics, mouseX, mouseY, 0.0f);
            screen.extractRenderState(graphics, mouseX, mouseY, 0.0f);
            return graphics;
        }
    }
}

// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.TeleportTransition;

public class ServerPlayer extends Player {
    private boolean disconnected;
    public ServerPlayer(ServerLevel level, GameProfile gameProfile) { super(level, gameProfile); }

    @Override
    public ServerLevel level() { return (ServerLevel) level; }
    public boolean hasDisconnected() { return disconnected; }

    public void disconnect() {
        disconnected = true;
        removed = true;
    }

    /** Moves the player into the transition's level and position. */
    public void teleport(TeleportTransition transition) {
        // The transition's deltaMovement is ignored here, while Minecraft's teleport also carries
        // it over to the player.
        level.players.remove(this);
        level = transition.newLevel();
        level.players.add(this);
        setPos(transition.position());
        yRot = transition.yRot();
        xRot = transition.xRot();
        transition.postTeleportTransition().onTransition(this);
    }
}

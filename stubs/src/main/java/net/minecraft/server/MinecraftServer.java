// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public PlayerList getPlayerList() { return playerList; }
    public int getTickCount() { return tickCount; }
    public void schedule(TickTask task) { tasks.add(task); }

    /** One tick: runs the tasks that are due, then the END_SERVER_TICK listeners. */
    public void tickServer() {
        tickCount++;
        List<TickTask> due = tasks.stream().filter(task -> task.tick() < tickCount).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.runnable().run());
        // Fires only the end-of-tick event, whereas Fabric also fires START_SERVER_TICK and
        // Minecraft ticks its levels and players.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public static class PlayerList {
        private final List<ServerPlayer> players = new ArrayList<>();
        public List<ServerPlayer> getPlayers() { return players; }

        public ServerPlayer getPlayer(UUID id) {
            return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
        }

        public void placeNewPlayer(ServerPlayer player) { players.add(player); }

        public void remove(ServerPlayer player) {
            players.remove(player);
            player.level().players.remove(player);
            player.disconnect();
        }
    }
}

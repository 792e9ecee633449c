/*
 * Starts the mod on a new server and keeps its overworld, then lets tests add players, run server
 * ticks and build or inspect items. The static helpers make overworld targets and bound pages,
 * count an item across the whole inventory, read tooltips as plain strings and list what a level
 * recorded as effects.
 */
package dalmefen.enderbook;

import java.util.*;

import com.mojang.authlib.GameProfile;

import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.item.ModItems;
import dalmefen.enderbook.warp.WarpTarget;

import net.fabricmc.loader.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Starts the mod as the stand-in's Launcher does, on a new server, and lets a test act as players. */
final class Game {
    final MinecraftServer server;
    final ServerLevel overworld;

    Game() {
        try {
            // Launcher.start throws a checked reflection error; wrapping it lets test classes
            // create a Game in a field initialiser.
            server = Launcher.start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        overworld = server.overworld();
    }

    ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(overworld, new GameProfile(UUID.randomUUID(), name));
        player.setPos(new Vec3(x, y, z));
        // The position is set before joining, so the player enters the list already at that spot.
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    static WarpTarget.Position at(int x, int y, int z) {
        return new WarpTarget.Position(Level.OVERWORLD, new BlockPos(x, y, z));
    }

    static ItemStack page(WarpTarget target, int count) {
        ItemStack page = new ItemStack(ModItems.MAGIC_PAGE, count);
        page.set(ModComponents.TARGET, target);
        return page;
    }

    static int count(Player player, Item item) {
        int total = 0;
        // Sums every slot, so several stacks of the same item add together.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            total += stack.is(item) ? stack.getCount() : 0;
        }
        return total;
    }

    static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, null, null, line -> lines.add(line.getString()), null);
        return lines;
    }

    static List<Object> effects(Level level) {
        // Gives each recorded effect's what value in recording order; tests compare these with
        // sounds, particles and dropped stacks.
        return level.effects.stream().map(Level.Effect::what).toList();
    }
}

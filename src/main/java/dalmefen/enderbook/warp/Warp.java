package dalmefen.enderbook.warp;

import dalmefen.enderbook.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The warp itself: cost, charging shards, resolving the destination (a kept
 * position, or a player's live position), and performing the move.
 */
public final class Warp {
    private Warp() {
    }

    /** Blocks one ender shard is worth within a dimension. */
    public static final int BLOCKS_PER_SHARD = 100;

    /** The most a single warp can ever cost; crossing dimensions always costs this. */
    public static final int MAX_COST = 15;

    public record Destination(ServerLevel level, Vec3 pos) {}

    /** Shards owed for a warp between two points, 1..{@link #MAX_COST}. */
    public static int cost(ResourceKey<Level> fromDimension, Vec3 from, ResourceKey<Level> toDimension, Vec3 to) {
        // Crossing dimensions ignores distance. The nether and the overworld cost the same 15
        // either way.
        if (!fromDimension.equals(toDimension)) return MAX_COST;
        double distance = from.distanceTo(to);
        // Worked numbers: 250 blocks is ceil(2.5) = 3 shards. 0 blocks is raised to 1. 2000 blocks
        // would be 20 and is capped at 15.
        return Mth.clamp(Mth.ceil(distance / BLOCKS_PER_SHARD), 1, MAX_COST);
    }

    /** Where the target currently leads, or null (with a message) if it can not be reached. */
    public static @Nullable Destination resolve(ServerPlayer player, WarpTarget target) {
        MinecraftServer server = player.level().getServer();
        return switch (target) {
            case WarpTarget.Position position -> {
                // This is null when the server has no level loaded under the stored dimension key.
                ServerLevel level = server.getLevel(position.dimension());
                if (level == null) {
                    player.sendOverlayMessage(Component.translatable("enderbook.message.no_dimension"));
                    yield null;
                }
                yield new Destination(level, safeSpotAbove(level, position.pos()));
            }
            case WarpTarget.PlayerRef ref -> {
                ServerPlayer other = server.getPlayerList().getPlayer(ref.uuid());
                if (other == null) {
                    player.sendOverlayMessage(Component.translatable("enderbook.message.player_offline", ref.name()));
                    yield null;
                }
                // A page can record its own holder, and that target is refused.
                if (other == player) {
                    player.sendOverlayMessage(Component.translatable("enderbook.message.self"));
                    yield null;
                }
                // Re-read the position at warp time, so the book warps to where the
                // player IS now, not where they were when the page was kept.
                yield new Destination(other.level(), other.position());
            }
        };
    }

    /**
     * Warps the player to the target, charging shards. Players with infinite
     * materials are not charged. Returns whether the warp went ahead (a scheduled
     * move still counts; the charge is already taken at that point).
     */
    public static boolean teleport(ServerPlayer player, WarpTarget target) {
        @Nullable Destination destination = resolve(player, target);
        if (destination == null) return false;

        // Cost is measured from where the player stands now to the resolved destination. For a
        // player target, that is the other player's current spot.
        int cost = cost(player.level().dimension(), player.position(), destination.level().dimension(), destination.pos());
        // Shards are taken before the move is scheduled. If the move is later skipped, they are
        // not given back.
        if (!chargeShards(player, cost)) return false;

        // The move itself runs as a scheduled server task, not right here.
        MinecraftServer server = player.level().getServer();
        server.schedule(new TickTask(server.getTickCount(), () -> move(player, destination)));
        player.sendOverlayMessage(Component.translatable("enderbook.message.teleported", cost));
        return true;
    }

    private static boolean chargeShards(ServerPlayer player, int cost) {
        // Creative-style players pass without anything being counted or removed.
        if (player.hasInfiniteMaterials()) return true;

        Inventory inventory = player.getInventory();
        int have = countShards(inventory);
        // The full count is checked first, so a short inventory never loses a partial payment.
        if (have < cost) {
            player.sendOverlayMessage(Component.translatable("enderbook.message.not_enough_shards", cost, have));
            return false;
        }
        // The false argument means items really are removed, at most cost of them across the whole
        // inventory.
        ContainerHelper.clearOrCountMatchingItems(inventory, Warp::isShard, cost, false);
        player.containerMenu.broadcastChanges();
        return true;
    }

    public static int countShards(Inventory inventory) {
        // With true, the call only counts matching items and removes nothing.
        return ContainerHelper.clearOrCountMatchingItems(inventory, Warp::isShard, 0, true);
    }

    private static boolean isShard(ItemStack stack) {
        return stack.is(ModItems.ENDER_SHARD);
    }

    private static void move(ServerPlayer player, Destination destination) {
        // The player may have left between scheduling and running, so the move is skipped then.
        if (player.isRemoved() || player.hasDisconnected()) return;

        ServerLevel from = player.level();
        Vec3 origin = player.position();
        from.playSound(null, origin.x, origin.y, origin.z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
        from.sendParticles(ParticleTypes.PORTAL, origin.x, origin.y + 1.0, origin.z, 40, 0.4, 0.8, 0.4, 0.3);

        Vec3 to = destination.pos();
        // Zero velocity drops any momentum the player carried. Rotation is kept as it was.
        player.teleport(new TeleportTransition(destination.level(), to, Vec3.ZERO, player.getYRot(), player.getXRot(), TeleportTransition.DO_NOTHING));
        // This stops a fall that was in progress before the warp from hurting on arrival.
        player.resetFallDistance();

        ServerLevel target = destination.level();
        target.playSound(null, to.x, to.y, to.z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
        target.sendParticles(ParticleTypes.PORTAL, to.x, to.y + 1.0, to.z, 40, 0.4, 0.8, 0.4, 0.3);
    }

    /**
     * Standing spot above {@code base}: the lowest of the four blocks above it
     * that has a free block overhead as well. Falls back to the block top.
     */
    public static Vec3 safeSpotAbove(Level level, BlockPos base) {
        // Needs two free blocks (feet and head), checked from 1 to 4 blocks above base.
        for (int i = 1; i <= 4; i++) {
            BlockPos feet = base.above(i);
            if (isFree(level, feet) && isFree(level, feet.above())) {
                return Vec3.atBottomCenterOf(feet);
            }
        }
        // This fallback does not check for collision, so it can be inside a block.
        return Vec3.atBottomCenterOf(base.above());
    }

    private static boolean isFree(Level level, BlockPos pos) {
        return level.getBlockState(pos).getCollisionShape(level, pos).isEmpty();
    }
}

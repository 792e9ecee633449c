// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity {
    public final List<SoundEvent> sounds = new ArrayList<>();
    public double fallDistance;
    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    protected boolean removed;
    protected float yRot;
    protected float xRot;
    private Vec3 position = Vec3.ZERO;
    private boolean shiftKeyDown;
    protected LivingEntity(Level level) { this.level = level; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    public double getX() { return position().x; }
    public double getY() { return position().y; }
    public double getZ() { return position().z; }

    /** The block the entity stands on. */
    public BlockPos getOnPos() { return BlockPos.containing(getX(), getY() - 0.2, getZ()); }
    public UUID getUUID() { return uuid; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void resetFallDistance() { fallDistance = 0.0; }
    public boolean isRemoved() { return removed; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    /**
     * Always false here, so creative players are never exempt, whereas Minecraft's player returns
     * true in creative mode.
     */
    public boolean hasInfiniteMaterials() { return false; }

    /** Drops the stack at the entity's feet, recorded on the level. */
    public void spawnAtLocation(ServerLevel level, ItemStack stack) {
        level.effects.add(new Level.Effect(stack, position()));
    }

    /**
     * Only records the sound and plays nothing.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { sounds.add(sound); }
}

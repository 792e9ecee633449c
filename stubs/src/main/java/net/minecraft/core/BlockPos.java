// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.List;

import com.mojang.serialization.Codec;

public record BlockPos(int x, int y, int z) {
    /**
     * Fewer than three numbers throw here; Minecraft's codec returns an error result instead.
     */
    public static final Codec<BlockPos> CODEC = Codec.of(pos -> List.of(pos.x, pos.y, pos.z), tree -> {
        List<?> list = (List<?>) tree;
        return new BlockPos(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue(),
                ((Number) list.get(2)).intValue());
    });

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos above() { return above(1); }
    public BlockPos above(int distance) { return new BlockPos(x, y + distance, z); }
    public BlockPos below() { return above(-1); }
}

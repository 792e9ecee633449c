// Stand-in for Minecraft's block sound types.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType DEEPSLATE = new SoundType();
    private SoundType() {}
}

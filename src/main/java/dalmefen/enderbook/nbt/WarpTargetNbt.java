package dalmefen.enderbook.nbt;

import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Encodes and decodes a {@link WarpTarget} in an ItemStack's tag under the
 * {@value #TARGET_KEY} key.
 */
public final class WarpTargetNbt {

    public static final String TARGET_KEY = "enderbook_target";

    private WarpTargetNbt() {}

    /** Decodes a target from an NBT tag, or {@code null} when absent or unreadable. */
    @Nullable
    public static WarpTarget fromTag(@Nullable Tag tag) {
        if (tag == null) {
            return null;
        }
        // A parse error gives an empty result, which becomes null rather than an exception; a
        // malformed tag looks the same as a missing one.
        return WarpTarget.CODEC.parse(NbtOps.f_128958_, tag).result().orElse(null);
    }

    /** Encodes a target into an NBT tag, or {@code null} on encode failure. */
    @Nullable
    public static Tag toTag(WarpTarget target) {
        return WarpTarget.CODEC.encodeStart(NbtOps.f_128958_, target).result().orElse(null);
    }

    /** Whether the stack carries a target tag. */
    public static boolean has(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Only the key's presence is checked, so get can still return null when the stored value
        // fails to decode.
        return tag != null && tag.m_128441_(TARGET_KEY);
    }

    /** The target stored on the stack, or {@code null} when absent or unreadable. */
    @Nullable
    public static WarpTarget get(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? null : fromTag(tag.m_128423_(TARGET_KEY));
    }

    /** Writes the target onto the stack, overwriting any existing one. */
    public static void set(ItemStack stack, WarpTarget target) {
        Tag encoded = toTag(target);
        // When encoding fails the stack is left untouched, so any older target stays in place.
        if (encoded != null) {
            stack.m_41784_().m_128365_(TARGET_KEY, encoded);
        }
    }

    /** Removes any target from the stack. */
    public static void clear(ItemStack stack) {
        stack.m_41749_(TARGET_KEY);
    }
}

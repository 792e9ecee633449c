package dalmefen.enderbook.warp;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;

/**
 * Where a page warps to. A position is fixed. A player target records the
 * player's identity, not their position, and resolves to their live position at
 * warp time.
 */
public sealed interface WarpTarget permits WarpTarget.Position, WarpTarget.PlayerRef {
    /**
     * The "type" field holds the Kind's serialized name, so "position" and "player" are part of
     * saved page data.
     */
    Codec<WarpTarget> CODEC = Kind.CODEC.dispatch("type", WarpTarget::kind, kind -> kind.codec);

    /**
     * Network form reuses the same codec, so wire and saved data have one shape.
     */
    StreamCodec<ByteBuf, WarpTarget> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    Kind kind();

    /** Text describing the destination. */
    Component describe();

    /** A position in some dimension. */
    record Position(ResourceKey<Level> dimension, BlockPos pos) implements WarpTarget {
        public static final MapCodec<Position> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Level.RESOURCE_KEY_CODEC.fieldOf("dimension").forGetter(Position::dimension),
            BlockPos.CODEC.fieldOf("pos").forGetter(Position::pos)
        ).apply(i, Position::new));

        @Override
        public Kind kind() {
            return Kind.POSITION;
        }

        @Override
        public Component describe() {
            return Component.translatable(
                "enderbook.target.position",
                pos.getX(), pos.getY(), pos.getZ(),
                dimensionName(dimension)
            );
        }

        /** Display name for a dimension: translated if possible, else derived from the id's path. */
        public static Component dimensionName(ResourceKey<Level> dimension) {
            String path = dimension.identifier().getPath();
            // Every "the_" and every underscore is rewritten. Example: "the_nether" becomes
            // "nether", then "Nether" below.
            String fallback = path.replace("the_", "").replace('_', ' ');
            fallback = Character.toUpperCase(fallback.charAt(0)) + fallback.substring(1);
            // The key keeps the namespace with the colon turned to a dot, e.g.
            // "enderbook.dimension.minecraft.the_nether".
            return Component.translatableWithFallback(
                "enderbook.dimension." + dimension.identifier().toString().replace(':', '.'),
                fallback
            );
        }
    }

    /**
     * A player, by identity. The position is resolved when the warp runs; the
     * name is used for display.
     */
    record PlayerRef(UUID uuid, String name) implements WarpTarget {
        /**
         * Only uuid decides who is found at warp time. The name is just what is shown.
         */
        public static final MapCodec<PlayerRef> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            UUIDUtil.CODEC.fieldOf("uuid").forGetter(PlayerRef::uuid),
            Codec.STRING.fieldOf("name").forGetter(PlayerRef::name)
        ).apply(i, PlayerRef::new));

        @Override
        public Kind kind() {
            return Kind.PLAYER;
        }

        @Override
        public Component describe() {
            return Component.translatable("enderbook.target.player", name);
        }
    }

    enum Kind implements StringRepresentable {
        POSITION("position", Position.MAP_CODEC),
        PLAYER("player", PlayerRef.MAP_CODEC);

        /**
         * Decodes by getSerializedName, so renaming a constant in code is harmless but changing
         * its string is not.
         */
        static final Codec<Kind> CODEC = StringRepresentable.fromEnum(Kind::values);

        private final String name;
        final MapCodec<? extends WarpTarget> codec;

        Kind(String name, MapCodec<? extends WarpTarget> codec) {
            this.name = name;
            this.codec = codec;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }
}

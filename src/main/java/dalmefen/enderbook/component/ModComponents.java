package dalmefen.enderbook.component;

import java.util.function.UnaryOperator;

import dalmefen.enderbook.Enderbook;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

/** Data components carried by Enderbook items. */
public final class ModComponents {

    /** A {@link MagicPageItem}'s stored destination. Absent while the page is unbound. */
    public static final DataComponentType<WarpTarget> TARGET = register("target",
            builder -> builder.persistent(WarpTarget.CODEC).networkSynchronized(WarpTarget.STREAM_CODEC));

    /** An {@link EnderbookItem}'s pages - itself a nested list of magic page item stacks. */
    public static final DataComponentType<PageList> PAGES = register("pages",
            builder -> builder.persistent(PageList.CODEC)
                    .networkSynchronized(PageList.STREAM_CODEC)
                    .cacheEncoding());

    private ModComponents() {}

    /** Forces this class to load, which registers the entries above. */
    public static void init() {}

    /**
     * Applies the per-component settings to a fresh builder, builds it and registers it under the
     * mod's id for name. Each static field calls this as the class loads, so the entries are
     * registered in declaration order once init() has been called.
     */
    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Enderbook.id(name),
                builder.apply(DataComponentType.<T>builder()).build());
    }
}

// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import com.mojang.serialization.*;

import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ItemStack implements DataComponentGetter {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /** Writes the item's id, the count and each saved component by its registered name. */
    public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
        Map<String, Object> components = new LinkedHashMap<>();
        stack.components.forEach((type, value) -> {
            if (type.codec() != null) {
                components.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((Codec) type.codec()).encode(value));
            }
        });
        return Map.of("id", BuiltInRegistries.ITEM.getKey(stack.item).toString(), "count", stack.count,
                "components", components);
    }, tree -> {
        Map<String, Object> map = MapCodec.map(tree);
        ItemStack stack = new ItemStack(item((String) map.get("id")), ((Number) map.getOrDefault("count", 1)).intValue());
        MapCodec.map(map.getOrDefault("components", Map.of())).forEach((id, value) -> {
            DataComponentType<?> type = component(id);
            stack.components.put(type, type.codec().decode(value));
        });
        return stack;
    });

    /** Sends the item's id, the count and each network-synchronized component. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buffer, stack) -> {
        ByteBufCodecs.STRING_UTF8.encode(buffer, BuiltInRegistries.ITEM.getKey(stack.item).toString());
        ByteBufCodecs.VAR_INT.encode(buffer, stack.count);
        List<DataComponentType<?>> synced = stack.components.keySet().stream().filter(type -> type.streamCodec() != null).toList();
        ByteBufCodecs.VAR_INT.encode(buffer, synced.size());
        for (DataComponentType<?> type : synced) {
            ByteBufCodecs.STRING_UTF8.encode(buffer, BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString());
            ((StreamCodec) type.streamCodec()).encode(buffer, stack.components.get(type));
        }
    }, buffer -> {
        ItemStack stack = new ItemStack(item(ByteBufCodecs.STRING_UTF8.decode(buffer)), ByteBufCodecs.VAR_INT.decode(buffer));
        for (int i = ByteBufCodecs.VAR_INT.decode(buffer); i > 0; i--) {
            DataComponentType<?> type = component(ByteBufCodecs.STRING_UTF8.decode(buffer));
            stack.components.put(type, type.streamCodec().decode(buffer));
        }
        return stack;
    });

    private final Item item;
    private int count;
    // Holds only components set on this stack. Minecraft also reports the item's default
    // components, so get gives null here where Minecraft gives the default, and getMaxStackSize
    // ignores a set component.
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    private static Item item(String id) {
        return Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), () -> "Unknown item " + id);
    }

    private static DataComponentType<?> component(String id) {
        return Objects.requireNonNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(id)),
                () -> "Unknown component " + id);
    }

    /** Null for an empty stack. */
    public Item getItem() { return isEmpty() ? null : item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    // Since getItem gives null for an empty stack where Minecraft gives air, is(null) is true for
    // an empty stack here.
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    /** Shrinks the stack unless the entity has infinite materials. */
    public void consume(int amount, LivingEntity entity) {
        if (entity == null || !entity.hasInfiniteMaterials()) { shrink(amount); }
    }

    public int getMaxStackSize() { return item.maxStackSize; }
    public Component getHoverName() { return item.getName(this); }

    @Override
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        return components.containsKey(type) ? get(type) : fallback;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }
    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }

    public void applyComponents(DataComponentMap map) {
        map.keySet().forEach(type -> components.put(type, map.get(type)));
    }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && first.components.equals(second.components);
    }

    public static boolean listMatches(List<ItemStack> first, List<ItemStack> second) {
        if (first.size() != second.size()) { return false; }
        for (int i = 0; i < first.size(); i++) {
            if (!isSameItemSameComponents(first.get(i), second.get(i)) || first.get(i).count != second.get(i).count) {
                return false;
            }
        }
        return true;
    }

    public static int hashStackList(List<ItemStack> stacks) {
        return stacks.stream().mapToInt(stack -> Objects.hash(stack.getItem(), stack.count, stack.components)).sum();
    }
}

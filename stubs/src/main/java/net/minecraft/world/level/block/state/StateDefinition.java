// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class StateDefinition<O, S> {
    private final S any;
    private StateDefinition(S any) { this.any = any; }

    /** The first state: each property true. */
    public S any() { return any; }

    public static class Builder<O, S> {
        private final O owner;
        private final List<BooleanProperty> properties = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(BooleanProperty... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<BooleanProperty, Boolean>, S> factory) {
            Map<BooleanProperty, Boolean> values = new LinkedHashMap<>();
            properties.forEach(property -> values.put(property, true));
            // Only one state, with every property true, is built here; Minecraft builds a state
            // for each combination of values.
            return new StateDefinition<>(factory.apply(owner, values));
        }
    }
}

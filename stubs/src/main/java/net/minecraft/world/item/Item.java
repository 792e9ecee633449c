// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected final String descriptionId;
    final int maxStackSize;
    private final Item craftingRemainder;

    public Item(Properties properties) {
        descriptionId = (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().namespace() + "."
                + properties.id.identifier().path();
        maxStackSize = properties.maxStackSize;
        craftingRemainder = properties.craftingRemainder;
    }

    public static Item byBlock(Block block) { return BY_BLOCK.get(block); }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
    /**
     * Always false here, where Minecraft also shows the glint on enchanted stacks.
     */
    public boolean isFoil(ItemStack stack) { return false; }

    /** What crafting leaves in the grid in place of this item. */
    public ItemStack getCraftingRemainder() {
        return craftingRemainder == null ? ItemStack.EMPTY : new ItemStack(craftingRemainder);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
            InteractionHand hand) { return InteractionResult.PASS; }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {}

    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action,
            Player player, SlotAccess carried) { return false; }
    public interface TooltipContext {}

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private Item craftingRemainder;
        private boolean blockPrefix;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /**
         * Ignores the rarity, which Minecraft keeps as a component that colors the item's name.
         */
        public Properties rarity(Rarity rarity) { return this; }

        public Properties craftRemainder(Item craftingRemainder) {
            this.craftingRemainder = craftingRemainder;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            blockPrefix = true;
            return this;
        }
    }
}

/*
 * Item form of the ender plate block, where the stack's optional TARGET component decides how it
 * looks and reads. A stack with the component gets the enchantment glint and a tooltip line naming
 * its destination. A stack without it gets an unbound line instead. Either way the tooltip ends
 * with a usage hint.
 */
package dalmefen.enderbook.item;

import java.util.function.Consumer;

import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

/** The ender plate's item form; shimmers and names its destination once bound to a target. */
public class EnderPlateItem extends BlockItem {

    public EnderPlateItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return stack.has(ModComponents.TARGET);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {
        // The component getter yields null when no target is set, so the null check alone
        // separates bound plates from unbound ones.
        WarpTarget target = stack.get(ModComponents.TARGET);
        if (target != null) {
            text.accept(Component.translatable("enderbook.tooltip.plate.bound", target.describe())
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        } else {
            text.accept(Component.translatable("enderbook.tooltip.plate.unbound").withStyle(ChatFormatting.GRAY));
        }
        // Added after either branch, so the usage hint is always the last tooltip line.
        text.accept(Component.translatable("enderbook.tooltip.plate.use").withStyle(ChatFormatting.GRAY));
    }
}

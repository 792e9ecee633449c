/*
 * A page item that becomes a one-shot teleport once its TARGET component is set. Sneak-using a
 * blank page on a block, or on another player, goes through the shared bind helper. On the server,
 * bind splits exactly one page off the held stack and stores the destination on it. Using a bound
 * page without sneaking asks Warp.teleport to move the player. One page is consumed only when that
 * call reports success. The page's name, glint and tooltip all follow from whether the component
 * is present.
 */
package dalmefen.enderbook.item;

import java.util.function.Consumer;

import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.warp.Warp;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * A one-use ticket to a {@link WarpTarget}. Bound pages shimmer and are consumed when used to travel.
 */
public class MagicPageItem extends Item {

    public MagicPageItem(Properties properties) {
        super(properties);
    }

    public static boolean isBound(ItemStack stack) {
        // The item-type check matters because other code, such as the Enderbook's insert filter,
        // calls this on arbitrary stacks. Without it, a bound ender plate would also pass.
        return stack.getItem() instanceof MagicPageItem && stack.has(ModComponents.TARGET);
    }

    /** @return the bound target, or {@code null} for a blank page. */
    public static @Nullable WarpTarget target(ItemStack stack) {
        return stack.get(ModComponents.TARGET);
    }


    /** A bound page's name includes a description of its target. */
    @Override
    public Component getName(ItemStack stack) {
        WarpTarget target = target(stack);
        // Bound pages use the translation key descriptionId plus ".bound", with the target's
        // description as its argument.
        return target == null
                ? super.getName(stack)
                : Component.translatable(this.descriptionId + ".bound", target.describe());
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return isBound(stack);
    }

    /**
     * Sneak-using a blank page on a block binds one page to that block's position.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Returning PASS here lets the block's normal interaction run when the player is not
        // sneaking, when the page is already bound, or when there is no player.
        if (player == null || !context.isSecondaryUseActive() || isBound(context.getItemInHand())) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        return bind(level, player, context.getHand(), new WarpTarget.Position(level.dimension(), context.getClickedPos()));
    }

    /** Sneak-using a blank page on a player binds one page to that player. */
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only players can be bound to; any other living entity, or a use without sneaking, passes
        // through untouched.
        if (!(target instanceof Player other) || !player.isSecondaryUseActive() || isBound(stack)) {
            return InteractionResult.PASS;
        }
        // The target keeps both the player's UUID and their profile name.
        return bind(player.level(), player, hand, new WarpTarget.PlayerRef(other.getUUID(), other.getGameProfile().name()));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        WarpTarget target = target(stack);
        // Blank pages, and bound pages used while sneaking, fall through so that no teleport is
        // attempted.
        if (target == null || player.isSecondaryUseActive()) {
            return InteractionResult.PASS;
        }
        // The client only reports success; the teleport and the page consumption happen on the
        // server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // A failed teleport returns FAIL and leaves the page in the stack.
        if (!Warp.teleport((ServerPlayer) player, target)) {
            return InteractionResult.FAIL;
        }
        // Passing the player lets consume leave the stack intact for players with infinite
        // materials.
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult bind(Level level, Player player, InteractionHand hand, WarpTarget target) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = player.getItemInHand(hand);
        // The bound copy keeps every other component of the held stack but has a count of one.
        ItemStack bound = stack.copyWithCount(1);
        bound.set(ModComponents.TARGET, target);

        // Players with infinite materials keep their blank stack unchanged.
        if (!player.hasInfiniteMaterials()) {
            stack.shrink(1);
        }
        // For example, holding 1 blank page in survival shrinks the stack to 0, so the bound page
        // takes its place in the hand. Holding 5 leaves 4 in the hand, and the bound page goes to
        // the inventory, or is dropped at the player if the inventory is full.
        if (stack.isEmpty()) {
            player.setItemInHand(hand, bound);
        } else if (!player.getInventory().add(bound)) {
            player.spawnAtLocation((ServerLevel) level, bound);
        }

        // The null player argument means the sound is sent to everyone nearby, including the
        // binder.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.6F, 1.4F);
        player.sendOverlayMessage(Component.translatable("enderbook.message.bound", target.describe()));
        return InteractionResult.SUCCESS;
    }


    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {
        if (isBound(stack)) {
            text.accept(Component.translatable("enderbook.tooltip.page.bound").withStyle(ChatFormatting.GRAY));
            // Bound pages also show the cost ceiling taken from Warp.MAX_COST.
            text.accept(Component.translatable("enderbook.tooltip.cost", Warp.MAX_COST)
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            text.accept(Component.translatable("enderbook.tooltip.page.unbound").withStyle(ChatFormatting.GRAY));
        }
    }
}

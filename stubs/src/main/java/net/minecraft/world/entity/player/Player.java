// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    public boolean creative;
    public Component overlayMessage;
    protected Inventory inventory = new Inventory();
    private final GameProfile gameProfile;

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.id();
        // Adds itself to the level's player list, a step Minecraft's Player constructor leaves to
        // the server.
        level.players.add(this);
    }

    public Inventory getInventory() { return inventory; }
    public GameProfile getGameProfile() { return gameProfile; }

    @Override
    public boolean hasInfiniteMaterials() { return creative; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public void sendOverlayMessage(Component message) { overlayMessage = message; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack);
    }

    /** Host: the player uses the item in hand in the air. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level, this, hand);
    }

    /** Host: the player uses the item in hand on a block; sneaking with an item skips the block's own use. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
        ItemStack stack = getItemInHand(hand);
        BlockHitResult hit = new BlockHitResult(pos);
        if (!isSecondaryUseActive() || stack.isEmpty()) {
            InteractionResult result = level.getBlockState(pos).useItemOn(stack, level, this, hand, hit);
            // A TRY_WITH_EMPTY_HAND result goes straight to the item here. For the main hand,
            // Minecraft's game mode first tries the block's use without an item.
            if (result != InteractionResult.TRY_WITH_EMPTY_HAND && result != InteractionResult.PASS) { return result; }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(this, hand, hit));
    }

    /** Host: the player uses the item in hand on another entity. */
    public InteractionResult interactOn(LivingEntity target, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().interactLivingEntity(stack, this, target, hand);
    }
}

package dalmefen.enderbook.block;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.item.MagicPageItem;
import dalmefen.enderbook.warp.Warp;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A plate bound to a {@link WarpTarget} by using a bound magic page on it. A player who starts sneaking while
 * standing on a bound plate warps to its target.
 */
public class EnderPlateBlock extends Block implements EntityBlock {

    /** Whether the plate's block entity holds a target. */
    public static final BooleanProperty BOUND = BooleanProperty.create("bound");

    /** Players who were sneaking on the last server tick, so holding sneak warps only once. */
    private static final Set<UUID> SNEAKING = new HashSet<>();

    public EnderPlateBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(BOUND, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BOUND);
    }

    /** A plate placed from a bound item starts bound; the block entity takes the target from the item. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(BOUND, context.getItemInHand().has(ModComponents.TARGET));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return ModBlockEntities.ENDER_PLATE.create(pos, state);
    }

    /** A bound page (not sneaking) binds or rebinds the plate; any other item does what it does anyway. */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        if (!MagicPageItem.isBound(stack) || player.isSecondaryUseActive()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        WarpTarget target = MagicPageItem.target(stack);
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof EnderPlateBlockEntity plate) {
            plate.setTarget(target);
            stack.consume(1, player);
            player.sendOverlayMessage(Component.translatable("enderbook.message.bound", target.describe()));
        }
        return InteractionResult.SUCCESS;
    }

    /** Warps each player who starts sneaking on a bound plate to its target. */
    public static void serverTick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (!player.isShiftKeyDown()) {
                SNEAKING.remove(player.getUUID());
            } else if (SNEAKING.add(player.getUUID())
                    && player.level().getBlockEntity(player.getOnPos()) instanceof EnderPlateBlockEntity plate
                    && plate.getTarget() != null) {
                Warp.teleport(player, plate.getTarget());
            }
        }
    }
}

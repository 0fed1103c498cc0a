// Host stand-in (see README).
package net.minecraftforge.event.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final IWorld world;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(IWorld world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
        this.state = world.func_180495_p(pos);
    }

    public IWorld getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent {
        private final PlayerEntity player;
        private final int exp;

        public BreakEvent(IWorld world, BlockPos pos, PlayerEntity player, int exp) {
            super(world, pos);
            this.player = player;
            this.exp = exp;
        }

        public PlayerEntity getPlayer() {
            return player;
        }

        /**
         * Fixed at the value passed in; Forge's BreakEvent lets listeners change it.
         */
        public int getExpToDrop() {
            return exp;
        }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        /**
         * Takes world, position and entity directly; Forge's is built from a block snapshot.
         */
        public EntityPlaceEvent(IWorld world, BlockPos pos, Entity entity) {
            super(world, pos);
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}

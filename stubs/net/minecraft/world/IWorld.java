// Host stand-in (see README).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;

public class IWorld {
    public final List<PlayerEntity> players = new ArrayList<>();
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final DimensionType dimensionType;

    public IWorld(DimensionType dimensionType) {
        this.dimensionType = dimensionType;
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }

    public BlockState func_180495_p(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, Blocks.field_150350_a));
    }

    public int func_217298_h(BlockPos pos) {
        return func_180495_p(pos).func_177230_c().lightValue;
    }

    /**
     * Ignores the drop flag and drops nothing, where Minecraft drops the block's items when the
     * flag is true.
     */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        return blocks.remove(pos) != null;
    }

    public List<PlayerEntity> func_217369_A() {
        return players;
    }

    public DimensionType func_230315_m_() {
        return dimensionType;
    }
}

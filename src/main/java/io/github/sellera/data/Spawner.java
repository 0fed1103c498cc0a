package io.github.sellera.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.math.BlockPos;

/**
 * The players registered on the spawner at one position. BlockPos is not Serializable, so the
 * coordinates are kept as ints.
 */
public class Spawner implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int x;
    private final int y;
    private final int z;
    private final List<UUID> players = new ArrayList<>();

    public Spawner(BlockPos position, UUID player) {
        x = position.func_177958_n();
        y = position.func_177956_o();
        z = position.func_177952_p();
        players.add(player);
    }

    public BlockPos getSpawnerPosition() {
        return new BlockPos(x, y, z);
    }

    public List<UUID> getPlayers() {
        return players;
    }

    public boolean hasPlayer(UUID player) {
        return players.contains(player);
    }

    public void addPlayer(UUID player) {
        players.add(player);
    }

    // The file name: the position alone.
    @Override
    public String toString() {
        return "spawner_" + x + "_" + y + "_" + z;
    }
}

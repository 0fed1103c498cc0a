// Host stand-in (see README).
package net.minecraft.world.spawner;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;

public class AbstractSpawner {
    public short delay = 20;
    public short requiredPlayerRange = 16;
    private final BlockPos position;

    public AbstractSpawner(BlockPos position) {
        this.position = position;
    }

    public BlockPos func_177221_b() {
        return position;
    }

    /**
     * Writes only two keys; Minecraft's spawner also writes its other settings.
     */
    public CompoundNBT func_189530_b(CompoundNBT nbt) {
        nbt.func_74777_a("Delay", delay);
        nbt.func_74777_a("RequiredPlayerRange", requiredPlayerRange);
        return nbt;
    }

    public void func_98270_a(CompoundNBT nbt) {
        delay = (short) nbt.func_74762_e("Delay");
        requiredPlayerRange = (short) nbt.func_74762_e("RequiredPlayerRange");
    }
}

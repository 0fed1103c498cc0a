// Host stand-in (see README).
package net.minecraft.block;

public class Blocks {
    public static final Block field_150350_a = new Block(0); // AIR
    public static final Block field_150474_ac = new Block(0); // SPAWNER
}

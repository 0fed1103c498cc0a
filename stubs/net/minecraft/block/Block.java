// Host stand-in (see README).
package net.minecraft.block;

public class Block {
    public final int lightValue;

    public Block(int lightValue) {
        this.lightValue = lightValue;
    }
}

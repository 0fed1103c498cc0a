// Host stand-in (see README).
package net.minecraft.world;

public class DimensionType {
    /**
     * Holds one flag, unlike Minecraft's DimensionType, which holds many settings.
     */
    private final boolean bedWorks;

    public DimensionType(boolean bedWorks) {
        this.bedWorks = bedWorks;
    }

    public boolean func_241510_j_() {
        return bedWorks;
    }
}

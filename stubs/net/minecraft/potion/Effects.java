// Host stand-in (see README).
package net.minecraft.potion;

/**
 * Lists only five of Minecraft's effects.
 */
public class Effects {
    public static final Effect field_76436_u = new Effect("Poison");
    public static final Effect field_76421_d = new Effect("Slowness");
    public static final Effect field_188424_y = new Effect("Levitation");
    public static final Effect field_82731_v = new Effect("Wither");
    public static final Effect field_76440_q = new Effect("Blindness");
}

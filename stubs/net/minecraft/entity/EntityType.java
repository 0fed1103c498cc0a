// Host stand-in (see README).
package net.minecraft.entity;

public class EntityType {
    public static final EntityType field_200729_aH = new EntityType(); // PLAYER
}

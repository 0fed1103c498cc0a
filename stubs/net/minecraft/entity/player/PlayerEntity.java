// Host stand-in (see README).
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.text.ITextComponent;

public class PlayerEntity extends Entity {
    public final List<EffectInstance> effects = new ArrayList<>();
    public boolean creative;
    public boolean sneaking;
    public int experience;
    private final String name;
    private final double x;
    private final double y;
    private final double z;

    public PlayerEntity(String name, double x, double y, double z) {
        super(EntityType.field_200729_aH);
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean func_184812_l_() {
        return creative;
    }

    public boolean func_225608_bj_() {
        return sneaking;
    }

    public UUID func_110124_au() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public void func_195068_e(int points) {
        experience += points;
    }

    /**
     * Appends every effect and returns true; Minecraft's player merges an effect it already has
     * and can refuse one.
     */
    public boolean func_195064_c(EffectInstance effect) {
        return effects.add(effect);
    }

    public ITextComponent func_200200_C_() {
        return () -> name;
    }

    public double func_70092_e(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}

// Host stand-in (see README).
package net.minecraft.potion;

import net.minecraft.util.text.ITextComponent;

/**
 * Carries only a name, unlike Minecraft's Effect, which also has a type and a color.
 */
public class Effect {
    private final String name;

    public Effect(String name) {
        this.name = name;
    }

    public ITextComponent func_199286_c() {
        return () -> name;
    }
}

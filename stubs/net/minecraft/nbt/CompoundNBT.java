// Host stand-in (see README).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT {
    /**
     * Stores short values only, unlike Minecraft's compound tag, which holds tags of any type.
     */
    private final Map<String, Short> values = new HashMap<>();

    public int func_74762_e(String key) {
        return values.getOrDefault(key, (short) 0);
    }

    public void func_74777_a(String key, short value) {
        values.put(key, value);
    }
}

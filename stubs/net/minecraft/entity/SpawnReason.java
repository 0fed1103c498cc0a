// Host stand-in (see README).
package net.minecraft.entity;

public enum SpawnReason {
    NATURAL, SPAWNER
}

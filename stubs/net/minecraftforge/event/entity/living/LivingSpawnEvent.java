// Host stand-in (see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.SpawnReason;
import net.minecraft.world.IWorld;
import net.minecraft.world.spawner.AbstractSpawner;
import net.minecraftforge.eventbus.api.Event;

public class LivingSpawnEvent {
    /**
     * Carries no mob or coordinates, unlike Forge's CheckSpawn.
     */
    public static class CheckSpawn extends Event {
        private final IWorld world;
        private final SpawnReason reason;
        private final AbstractSpawner spawner;

        public CheckSpawn(IWorld world, SpawnReason reason, AbstractSpawner spawner) {
            this.world = world;
            this.reason = reason;
            this.spawner = spawner;
        }

        public IWorld getWorld() {
            return world;
        }

        public SpawnReason getSpawnReason() {
            return reason;
        }

        public AbstractSpawner getSpawner() {
            return spawner;
        }
    }
}

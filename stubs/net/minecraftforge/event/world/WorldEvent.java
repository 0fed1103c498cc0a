// Host stand-in (see README).
package net.minecraftforge.event.world;

import net.minecraft.world.IWorld;
import net.minecraftforge.eventbus.api.Event;

public class WorldEvent {
    /**
     * Extends Event directly, not WorldEvent as in Forge.
     */
    public static class Save extends Event {
        private final IWorld world;

        public Save(IWorld world) {
            this.world = world;
        }

        public IWorld getWorld() {
            return world;
        }
    }
}

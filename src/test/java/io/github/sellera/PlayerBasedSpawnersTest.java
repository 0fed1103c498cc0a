/*
 * JUnit 5 tests that drive the mod only through events on MinecraftForge.EVENT_BUS and the mod
 * bus, then check EventHandler.DATA, EventHandler.NEW_DATA, the files in config/spawners and the
 * world and players. The mod is constructed and set up once for the class. Before each test both
 * static lists and the saved files are emptied, so no test sees another's records. JUnit makes a
 * new instance per test, so each test also gets its own world with Alex at x=2 and Steve at x=3.
 */
package io.github.sellera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.sellera.core.event.EventHandler;
import io.github.sellera.data.Spawner;

import java.io.File;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.IWorld;
import net.minecraft.world.spawner.AbstractSpawner;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.Event.Result;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerBasedSpawnersTest {
    private static final File FOLDER = new File("config/spawners");
    private static final BlockPos SPAWNER = new BlockPos(0, 64, 0);
    private static final BlockPos OTHER = new BlockPos(-30, -5, -7);
    /**
     * Initialized before alex and steve, because join adds them to this world.
     */
    private final IWorld world = new IWorld(new DimensionType(true));
    private final PlayerEntity alex = join("Alex", 2);
    private final PlayerEntity steve = join("Steve", 3);

    @BeforeAll
    static void startLikeForge() {
        new File("config").mkdir();
        new PlayerBasedSpawners();
        setup();
    }

    @BeforeEach
    void emptyRecords() {
        // The lists are static and outlive a test, so they are cleared here along with the files.
        EventHandler.DATA.clear();
        EventHandler.NEW_DATA.clear();
        for (File f : FOLDER.listFiles()) {
            f.delete();
        }
        // Each test's world starts empty, so both spawners are placed again.
        world.setBlock(SPAWNER, Blocks.field_150474_ac);
        world.setBlock(OTHER, Blocks.field_150474_ac);
    }

    private PlayerEntity join(String name, int x) {
        PlayerEntity player = new PlayerEntity(name, x, 64, 0);
        world.players.add(player);
        return player;
    }

    private boolean breakBlock(PlayerEntity player, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, player, 20));
    }

    private static void setup() {
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    /**
     * Checks only SPAWNER's file, spawner_0_64_0.ser; the null player does not enter the name.
     */
    private static boolean save(IWorld world) {
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        return new File(FOLDER, new Spawner(SPAWNER, null) + ".ser").exists();
    }

    @Test
    void savedRecordsAreLoadedAtSetupIntoAFolderMadeIfMissing() {
        // delete succeeds only on an empty folder, which emptyRecords has just made it.
        FOLDER.delete();
        setup();
        assertTrue(FOLDER.isDirectory());

        breakBlock(alex, SPAWNER);
        breakBlock(steve, SPAWNER);
        breakBlock(steve, OTHER);
        // A world with a false flag saves nothing, and three registrations stay pending: Alex and
        // Steve on SPAWNER, and Steve on OTHER.
        assertFalse(save(new IWorld(new DimensionType(false))));
        assertEquals(3, EventHandler.NEW_DATA.size());
        assertTrue(save(world));
        assertTrue(EventHandler.NEW_DATA.isEmpty());

        EventHandler.DATA.clear();
        // With DATA cleared, setup reloads the two saved records from their files.
        setup();
        assertEquals(2, EventHandler.DATA.size());
        Spawner loaded = EventHandler.DATA.stream().filter(s -> s.getSpawnerPosition().equals(SPAWNER)).findFirst().get();
        assertEquals(Arrays.asList(alex.func_110124_au(), steve.func_110124_au()), loaded.getPlayers());
    }

    @Test
    void survivalBreakRegistersAndRewardsOncePerPlayerAndMayTrap() {
        // Each spawner break is cancelled, Alex's repeat included, and each player's experience
        // stays at 20, the exp of one break.
        assertTrue(breakBlock(alex, SPAWNER));
        assertTrue(breakBlock(steve, SPAWNER));
        assertTrue(breakBlock(alex, SPAWNER));
        assertEquals(Arrays.asList(alex.func_110124_au(), steve.func_110124_au()), EventHandler.DATA.get(0).getPlayers());
        assertEquals(20, alex.experience);
        assertEquals(20, steve.experience);
        BlockPos stone = new BlockPos(5, 64, 5);
        world.setBlock(stone, new Block(0));
        // Breaking a plain block is not cancelled and adds no record.
        assertFalse(breakBlock(alex, stone));
        assertEquals(1, EventHandler.DATA.size());

        // Traps are random, so 200 fresh players each check for at most two of the five effects,
        // with amplifier 0 to 3 and duration 40 to 99.
        for (int i = 0; i < 200; i++) {
            PlayerEntity player = join("Player" + i, 1);
            breakBlock(player, SPAWNER);
            assertTrue(player.effects.size() <= 2);
            player.effects.forEach(e -> {
                assertTrue(Arrays.asList("Poison", "Slowness", "Levitation", "Wither", "Blindness").contains(e.effect.func_199286_c().getString()));
                assertTrue(e.amplifier >= 0 && e.amplifier <= 3 && e.duration >= 40 && e.duration <= 99);
            });
        }
    }

    @Test
    void creativeBreakDeletesTheRecordAndItsFile() {
        breakBlock(alex, SPAWNER);
        save(world);
        breakBlock(steve, SPAWNER);
        breakBlock(join("Carl", 4), SPAWNER);
        PlayerEntity creative = join("Creative", 1);
        creative.creative = true;
        // A creative break is cancelled, and the spawner then has neither a file nor, after setup,
        // a loaded record.
        assertTrue(breakBlock(creative, SPAWNER));
        assertFalse(save(world));
        setup();
        assertTrue(EventHandler.DATA.isEmpty());

        creative.sneaking = true;
        // When sneaking, the same creative break is not cancelled.
        assertFalse(breakBlock(creative, SPAWNER));
    }

    @Test
    void spawnIsDeniedOnlyWhenEveryPlayerInRangeIsRegistered() {
        breakBlock(alex, SPAWNER);
        breakBlock(steve, SPAWNER);
        // Alex and Steve are both registered and are the only players near, so the spawn is denied
        // and the delay is set to 20.
        assertEquals(Result.DENY, checkSpawn(SpawnReason.SPAWNER, SPAWNER, 20));
        assertEquals(Result.DEFAULT, checkSpawn(SpawnReason.NATURAL, SPAWNER, 0));
        // OTHER has no record, and every player is more than 30 blocks from it, so the result and
        // delay stay unchanged.
        assertEquals(Result.DEFAULT, checkSpawn(SpawnReason.SPAWNER, OTHER, 0));
        // Carl stands 10 blocks away, inside the spawner's requiredPlayerRange of 16, and is
        // unregistered, so the result goes back to DEFAULT.
        join("Carl", 10);
        assertEquals(Result.DEFAULT, checkSpawn(SpawnReason.SPAWNER, SPAWNER, 0));
    }

    private Result checkSpawn(SpawnReason reason, BlockPos pos, int delayAfter) {
        AbstractSpawner spawner = new AbstractSpawner(pos);
        spawner.delay = 0;
        LivingSpawnEvent.CheckSpawn event = new LivingSpawnEvent.CheckSpawn(world, reason, spawner);
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(delayAfter, spawner.delay);
        return event.getResult();
    }

    @Test
    void brightBlockPlacedNearASpawnerIsDestroyed() {
        // The removed blocks lie at squared distance 22 from SPAWNER and the kept one at 27; light
        // 9 and a non-player placer also leave the block in place.
        assertTrue(place(14, alex, 3, 3, -2));
        assertTrue(place(14, alex, -2, -3, 3));
        assertFalse(place(14, alex, 3, 3, -3));
        assertFalse(place(9, alex, 1, 0, 0));
        assertFalse(place(14, new Entity(new EntityType()), 1, 0, 0));
    }

    private boolean place(int light, Entity entity, int dx, int dy, int dz) {
        BlockPos pos = new BlockPos(dx, 64 + dy, dz);
        world.setBlock(pos, new Block(light));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(world, pos, entity));
        // True when the position now reads as air, that is, when the placed block was removed.
        return world.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }
}

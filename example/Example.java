/*
 * Runs the mod without a game: it constructs PlayerBasedSpawners and posts setup on the mod bus.
 * It then posts break, spawn-check, place and save events on MinecraftForge.EVENT_BUS against one
 * world with spawners at x=0 and x=40. After each event it prints what changed: cancellation,
 * experience, spawner delay, whether a torch kept its light, and the files in config/spawners.
 */
import io.github.sellera.PlayerBasedSpawners;
import io.github.sellera.core.event.EventHandler;

import java.io.File;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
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
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Does Forge's part on the stand-in: starts the mod, then plays a short scene.
public class Example {
    /**
     * The test expects a save from a world whose DimensionType flag is false to write no file, so
     * this world passes true.
     */
    private static final IWorld WORLD = new IWorld(new DimensionType(true));

    public static void main(String[] args) {
        new File("config").mkdir();
        new PlayerBasedSpawners();
        // get() returns a new context each time but the bus behind it is static, so this post
        // reaches whatever was registered on it during construction.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        System.out.println("Setup loaded " + EventHandler.DATA);

        BlockPos spawner = new BlockPos(0, 64, 0);
        BlockPos farSpawner = new BlockPos(40, 64, 0);
        WORLD.setBlock(spawner, Blocks.field_150474_ac);
        WORLD.setBlock(farSpawner, Blocks.field_150474_ac);
        PlayerEntity alex = new PlayerEntity("Alex", 2, 64, 0);
        PlayerEntity steve = new PlayerEntity("Steve", 5, 64, 0);
        PlayerEntity creative = new PlayerEntity("Creative", 42, 64, 0);
        creative.creative = true;
        // Creative joins only before the last break, so the spawn check sees just Alex, 2 blocks
        // from the spawner, and Steve, 5 blocks away.
        WORLD.players.addAll(Arrays.asList(alex, steve));
        breakSpawner(alex, spawner);
        // A repeat break by Alex; the test expects his experience to stay at 20 after it.
        breakSpawner(alex, spawner);
        breakSpawner(steve, spawner);
        breakSpawner(steve, farSpawner);

        AbstractSpawner mobSpawner = new AbstractSpawner(spawner);
        // Starts at 0 so that a printed 20 shows the handler reset it, as the test expects when a
        // spawn is denied.
        mobSpawner.delay = 0;
        LivingSpawnEvent.CheckSpawn spawn = new LivingSpawnEvent.CheckSpawn(WORLD, SpawnReason.SPAWNER, mobSpawner);
        MinecraftForge.EVENT_BUS.post(spawn);
        System.out.println("Spawn checked: " + spawn.getResult() + ", Delay " + mobSpawner.delay);

        for (BlockPos torch : Arrays.asList(new BlockPos(1, 65, 1), new BlockPos(0, 64, 12))) {
            WORLD.setBlock(torch, new Block(14));
            MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(WORLD, torch, alex));
            // Reads 0 once the block is removed, because an empty position reads as air.
            System.out.println("Torch at z=" + torch.func_177952_p() + " stands: " + (WORLD.func_217298_h(torch) == 14));
        }

        WORLD.players.add(creative);
        breakSpawner(creative, farSpawner);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(WORLD));
        System.out.println("Overworld saved, files " + Arrays.toString(new File("config/spawners").list()));
    }

    private static void breakSpawner(PlayerEntity player, BlockPos pos) {
        boolean canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(WORLD, pos, player, 20));
        System.out.println(player.func_200200_C_().getString() + " breaks spawner x=" + pos.func_177958_n() + ": cancelled " + canceled
                + ", experience " + player.experience + ", files " + Arrays.toString(new File("config/spawners").list()));
    }
}

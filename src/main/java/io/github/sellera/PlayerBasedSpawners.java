/*
 * Loads and saves the spawner records that EventHandler keeps in its static lists. The constructor
 * adds setup to the mod event bus, and puts both a new EventHandler and this object on the Forge
 * bus. At setup, each file in ./config/spawners is deserialized into EventHandler.DATA. On each
 * world save that passes isOverworld, every Spawner waiting in EventHandler.NEW_DATA is serialized
 * to a file named after its toString. Loading, saving and the file deletion in EventHandler all
 * depend on that name staying the same for a given spawner.
 */
package io.github.sellera;

import io.github.sellera.core.event.EventHandler;
import io.github.sellera.data.Spawner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.minecraft.world.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(PlayerBasedSpawners.MOD_ID)
public class PlayerBasedSpawners {

    public static final Logger LOGGER = LogManager.getLogger();
    public static final String MOD_ID = "playerbasedspawners";


    public PlayerBasedSpawners() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(new EventHandler());
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // Create a folder inside /config to save and load the serialized spawner data
        File folder = new File("./config/spawners");
        // mkdir creates only the last folder. If ./config is absent it fails, listFiles then
        // returns null, and nothing is loaded.
        if (!folder.exists()){
            folder.mkdir();
        }
        File[] spawners = folder.listFiles();
        if (spawners != null && spawners.length != 0) {
            for (File f : spawners) {
                try (FileInputStream fileIn = new FileInputStream(f);
                     ObjectInputStream in = new ObjectInputStream(fileIn)) {
                    // Each file must hold one serialized Spawner. Only the first object in the
                    // file is read.
                    EventHandler.DATA.add((Spawner) in.readObject());
                } catch (IOException i) {
                    i.printStackTrace();
                    // An unreadable file is skipped, and the files after it are still read.
                    continue;
                } catch (ClassNotFoundException c) {
                    c.printStackTrace();
                    continue;
                }
            }
        }
    }

    @SubscribeEvent
    public void onSaveWorld(WorldEvent.Save event) {
        // The handler runs once for every saved world. Pending records are written only on saves
        // whose dimension type passes isOverworld. Saves of other worlds leave NEW_DATA untouched.
        if (isOverworld(event.getWorld().func_230315_m_())) {
            boolean saved = true;
            for (Spawner spawner : EventHandler.NEW_DATA) {
                // Two spawners whose toString values are equal write to the same file, so the one
                // written later replaces the other.
                try (FileOutputStream fileOut = new FileOutputStream("./config/spawners/" + spawner.toString() + ".ser");
                     ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
                    out.writeObject(spawner);
                    out.close();
                    System.out.printf("Serialized data is saved in /run/config/spawners/" + spawner.toString() + ".ser\n");
                } catch (IOException i) {
                    i.printStackTrace();
                    saved = false;
                }
            }
            // After a failed write everything stays pending and is written again at the next save.
            if (saved) {
                EventHandler.NEW_DATA.clear();
            }
        }
    }

    private Boolean isOverworld(DimensionType dt) {
        return dt.func_241510_j_();
    }

}

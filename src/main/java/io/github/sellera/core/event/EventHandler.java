/*
 * Keeps a list of player UUIDs for each spawner and uses it to change how spawners behave. A
 * spawner break is cancelled unless func_184812_l_ and func_225608_bj_ both hold for the player.
 * In the func_184812_l_ case the record is forgotten and its file deleted. Otherwise the breaking
 * player is registered, given the experience and may receive random effects. A spawner is held
 * back while every player within its RequiredPlayerRange is already registered on it. Blocks
 * placed in bright light near a spawner are passed to func_175655_b. PlayerBasedSpawners loads
 * DATA and saves NEW_DATA.
 */
package io.github.sellera.core.event;

import io.github.sellera.data.Spawner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.spawner.AbstractSpawner;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EventHandler {
    /**
     * DATA holds every known record and is searched by position. NEW_DATA holds the records not
     * yet written, and the same record can appear in it more than once.
     */
    public static List<Spawner> DATA = new ArrayList<>();
    public static List<Spawner> NEW_DATA = new ArrayList<>(); // spawners that need to be saved/serialized

    @SubscribeEvent
    public void onMobSpawn(LivingSpawnEvent.CheckSpawn event) {
        // Only spawns driven by a spawner are checked. A spawner without a record spawns as usual.
        if (event.getSpawnReason() == SpawnReason.SPAWNER) {
            AbstractSpawner sp = event.getSpawner();
            BlockPos position = sp.func_177221_b();
            Optional<Spawner> optional = DATA.stream().filter(s -> s.getSpawnerPosition().equals(position)).findFirst();

            if (optional.isPresent()) {
                List<UUID> players = optional.get().getPlayers();
                CompoundNBT nbt = new CompoundNBT();
                sp.func_189530_b(nbt);

                // Deny the spawn and reset the delay when every nearby player is already registered on this spawner
                if (getNearbyPlayersFromSpawner(position, event.getWorld().func_217369_A(), nbt.func_74762_e("RequiredPlayerRange")).stream().allMatch(p -> players.contains(p))) {
                    // allMatch on an empty list is true, so the spawn is also denied when no
                    // player is in range.
                    nbt.func_74777_a("Delay", (short) 20);
                    sp.func_98270_a(nbt);
                    event.setResult(Event.Result.DENY);
                }
            }
        }
    }

    @SubscribeEvent
    public void onBlockBreakEvent(BlockEvent.BreakEvent event) {
        Block block = event.getState().func_177230_c();
        if (block == Blocks.field_150474_ac) {
            BlockPos spawnerPos = event.getPos();
            PlayerEntity player = event.getPlayer();
            Spawner spawner = null;

            // The loop has no break, so if several records match this position, the last one is
            // used.
            for (Spawner s : DATA) {
                if (s.getSpawnerPosition().equals(spawnerPos)) {
                    spawner = s;
                }
            }

            if (player.func_184812_l_()) {
                if (spawner != null) {
                    DATA.remove(spawner);
                    // removeAll with a singleton drops every copy, because a spawner may have been
                    // queued more than once.
                    NEW_DATA.removeAll(Collections.singleton(spawner));

                    // Delete the spawner's file from disk
                    File spawnerToRemove = new File("./config/spawners/" + spawner.toString() + ".ser");
                    if (spawnerToRemove.exists()) {
                        spawnerToRemove.delete();
                    }
                }

                // No player is registered in this branch. Whether the block actually breaks
                // depends only on func_225608_bj_.
                if (!player.func_225608_bj_()) {
                    event.setCanceled(true);
                } else {
                    System.out.println("Breaking spawner");
                }
                return;
            }

            // Outside the func_184812_l_ branch the break is always cancelled at the end. A player
            // therefore gets experience and a possible trap only the first time they break a given
            // spawner.
            if (spawner != null) {
                UUID playerUUID = player.func_110124_au();
                if (!spawner.hasPlayer(playerUUID)) {
                    spawner.addPlayer(playerUUID);
                    DATA.set(DATA.indexOf(spawner), spawner);
                    // The record is queued again even if it is already pending, so the next save
                    // writes it again.
                    NEW_DATA.add(spawner);
                    System.out.println("Modified spawner");

                    player.func_195068_e(event.getExpToDrop());

                    setTrap(player);
                }
            } else {
                // The first player to break a spawner that has no record becomes its first
                // registered player.
                Spawner newSpawner = new Spawner(spawnerPos, player.func_110124_au());

                DATA.add(newSpawner);
                NEW_DATA.add(newSpawner);
                System.out.println("Added spawner");

                player.func_195068_e(event.getExpToDrop());

                setTrap(player);
            }
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onPlacedBlock(BlockEvent.EntityPlaceEvent event) {
        BlockPos position = event.getPos();
        int posX = position.func_177958_n();
        int posY = position.func_177956_o();
        int posZ = position.func_177952_p();
        IWorld world = event.getWorld();
        int lightLevel = world.func_217298_h(position);

        // Light can be at most 15 and must be above 9, so scanSize runs from 4 at light 10 to 9 at
        // light 15.
        if (lightLevel > 9 && event.getEntity().func_200600_R().equals(EntityType.field_200729_aH)) {
            // Scans the positions whose x, y and z offsets add up to at most scanSize. The
            // half-width i shrinks by one per layer. For example, light 12 gives scanSize 6.
            int scanSize = lightLevel - 6;
            int y = 0;
            int i = scanSize;
            // Each layer y is checked both above and below the placed block, and each x at or
            // below 0 is also checked at -x. With scanSize 6, layer y = 6 has i = 0, so it checks
            // only the blocks 6 straight above and 6 straight below.
            while (y <= scanSize) {
                for (int x = -i; x <= 0; x++) {
                    for (int z = -(i + x); z <= i + x; z++) {
                        // Only the placed block itself is skipped. It is reached when x, y and z
                        // are all 0.
                        if (position.equals(new BlockPos(posX + x, posY + y, posZ + z))) {
                            continue;
                        }
                        if (isSpawner(new BlockPos(posX + x, posY + y , posZ + z), world)) {
                            // The first spawner found ends the scan.
                            world.func_175655_b(position, true);
                            return;
                        }
                        // x != 0 and y != 0 keep the mirrored checks from testing the centre line
                        // twice.
                        if (x != 0 && isSpawner(new BlockPos(posX - x, posY+ y, posZ + z), world)) {
                            world.func_175655_b(position, true);
                            return;
                        }
                        if (y != 0) {
                            if (isSpawner(new BlockPos(posX + x, posY - y, posZ + z), world)) {
                                world.func_175655_b(position, true);
                                return;
                            }
                            if (x != 0 && isSpawner(new BlockPos(posX - x, posY - y, posZ + z), world)) {
                                world.func_175655_b(position, true);
                                return;
                            }
                        }
                    }
                }
                y++;
                i--;
            }
        }
    }

    private Boolean isSpawner(BlockPos position, IWorld world) {
        return world.func_180495_p(position).func_177230_c().equals(Blocks.field_150474_ac);
    }

    private void setTrap(PlayerEntity player) {
        // The first effect comes with chance 0.6, and a second one with 0.6 × 0.1 = 0.06. Both
        // draws can pick the same effect.
        if (Math.random() > 0.4) {
            addEffect(getEffect(), player);

            if (Math.random() > 0.9) {
                addEffect(getEffect(), player);
            }
        }
    }

    private void addEffect(Effect effect, PlayerEntity player) {
        int potency;
        // Amplifier chances are 0 at 0.5, 1 at 0.25, 2 at 0.25 × 0.8 = 0.2, and 3 at 0.05. The log
        // shows the amplifier plus one.
        if (Math.random() > 0.5) {
            potency = 0;
        } else if (Math.random() > 0.5){
            potency = 1;
        } else if (Math.random() > 0.2) {
            potency = 2;
        } else {
            potency = 3;
        }

        // duration ranges from 40 to 99. The log divides it by 20 with integer division, so 99
        // prints as 4.
        int duration = (int) (Math.random() * 60) + 40;
        System.out.println("Effect " + effect.func_199286_c().getString() + " added to " + player.func_200200_C_().getString() + ": Potency: " + (potency + 1) + "; Duration: "+ (duration/20) + "seconds");
        player.func_195064_c(new EffectInstance(effect, duration, potency));
    }

    private Effect getEffect() {
        // The thresholds are cumulative, giving Poison 35%, Slowness 25%, Levitation 20%, and
        // Wither and Blindness 10% each.
        double effectChance = Math.random();
        if (effectChance < 0.35) {
            return Effects.field_76436_u; // Poison
        } else if (effectChance < 0.6) {
            return Effects.field_76421_d; // Slowness
        } else if (effectChance < 0.8) {
            return Effects.field_188424_y; // Levitation
        } else if (effectChance < 0.9) {
            return Effects.field_82731_v; // Wither
        } else {
            return Effects.field_76440_q; // Blindness
        }
    }

    private List<UUID> getNearbyPlayersFromSpawner(BlockPos pos, List<? extends PlayerEntity> list, Integer range) {
        // UUIDs are returned in list order. A player exactly at range counts as nearby.
        List<UUID> res = new ArrayList<>();
        for (PlayerEntity player : list) {
            // func_70092_e is the squared distance, so it is compared with range squared.
            if (player.func_70092_e(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) <= range * range) {
                res.add(player.func_110124_au());
            }
        }
        return res;
    }

}

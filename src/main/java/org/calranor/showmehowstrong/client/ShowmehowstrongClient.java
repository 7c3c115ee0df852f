/*
 * When Wynntils reports a completed raid, this reads damage and time from the boss room or rooms,
 * derives DPS, and records both values through PBManager. It then sends one styled chat summary
 * that flags each value that set a new best. onInitializeClient also registers a client-side
 * /showpb command that lists the stored bests. It subscribes this instance to Wynntils events,
 * retrying on every client tick if the first attempt throws.
 */
package org.calranor.showmehowstrong.client;

import com.wynntils.core.WynntilsMod;
import com.wynntils.core.consumers.features.Feature;
import com.wynntils.core.consumers.features.ProfileDefault;
import com.wynntils.models.raid.event.RaidEndedEvent;
import com.wynntils.utils.mc.McUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.neoforged.bus.api.SubscribeEvent;

@Environment(EnvType.CLIENT)
public class ShowmehowstrongClient extends Feature implements ClientModInitializer {

    public ShowmehowstrongClient() {
        super(ProfileDefault.onlyDefault());
    }

    /* ======================
       CHAT OUTPUT
       ====================== */
    private static void sendResultChat(String raidName, long damage, double dps, boolean newDmg, boolean newDps, long ms) {

        // Empty root text; each section below is appended to it as a child, so the append order is
        // the order shown in chat.
        class_5250 message = class_2561.method_43470("");

        // Raid Title
        message.method_10852(class_2561.method_43470(raidName)
                .method_27692(class_124.field_1065)
                .method_27692(class_124.field_1067)
                .method_27692(class_124.field_1073));
        // Total Damage section
        message.method_10852(class_2561.method_43470("\n"));
        // The marker goes on the same line as the label that follows it, just after the preceding
        // newline.
        if (newDmg) {
            message.method_10852(class_2561.method_43470("[NEW PB!] ")
                    .method_27692(class_124.field_1061)
                    .method_27692(class_124.field_1067));
        }
        message.method_10852(class_2561.method_43470("Total Damage: ").method_27692(class_124.field_1068));
        message.method_10852(class_2561.method_43470(utils.formatDamage(damage)).method_27692(class_124.field_1054));  // Short form
        message.method_10852(class_2561.method_43470(" (" + utils.formatNumber(damage) + ")").method_27692(class_124.field_1065));  // Full number separately

        // DPS section
        message.method_10852(class_2561.method_43470("\n"));
        if (newDps) {
            message.method_10852(class_2561.method_43470("[NEW PB!] ")
                    .method_27692(class_124.field_1061)
                    .method_27692(class_124.field_1067));
        }
        message.method_10852(class_2561.method_43470("DPS: ").method_27692(class_124.field_1068));
        message.method_10852(class_2561.method_43470(utils.formatDps(dps)).method_27692(class_124.field_1054));  // Short form
        // The full figure is the DPS rounded to a whole number, e.g. 1234.6 becomes 1235. The
        // trailing newline puts the separator on its own line.
        message.method_10852(class_2561.method_43470(" (" + utils.formatNumber(Math.round(dps)) + ")\n").method_27692(class_124.field_1065));  // Full number separately

        // Separator line
        message.method_10852(class_2561.method_43470("------------------------\n").method_27692(class_124.field_1054));

        // Time footer
        message.method_10852(class_2561.method_43470("Time: ").method_27692(class_124.field_1068));
        message.method_10852(class_2561.method_43470(utils.formatTime(ms)).method_27692(class_124.field_1054));

        // The whole summary goes out as a single message after all parts are appended.
        McUtils.sendWynntilsPrefixMessage(message);
    }

    /* ======================
       WYNNTILS RAID EVENT
       ====================== */

    @SubscribeEvent
    public void onRaidCompleted(RaidEndedEvent.Completed event) {

        // The raid name doubles as the key for both PB maps, so a renamed raid would start fresh
        // bests.
        String raidName = event.getRaid().getRaidKind().getRaidName();
        // The boss room is numbered one past the challenge count, e.g. a raid with 3 challenges
        // has its boss in room 4.
        int bossRoomNum = event.getRaid().getRaidKind().getChallengeCount() + 1;

        long damage;
        long timeMs;

        // This raid's boss fight spans two rooms
        if ("Orphion's Nexus of Light".equals(raidName)) {
            long firstDamage  = event.getRaid().getRoomByNumber(bossRoomNum).getRoomDamage();
            long firstTime    = event.getRaid().getRoomByNumber(bossRoomNum).getRoomTotalTime();
            long secondDamage = event.getRaid().getRoomByNumber(bossRoomNum + 1).getRoomDamage();
            long secondTime   = event.getRaid().getRoomByNumber(bossRoomNum + 1).getRoomTotalTime();

            damage = firstDamage + secondDamage;
            timeMs = firstTime + secondTime;
        } else {
            damage = event.getRaid().getRoomByNumber(bossRoomNum).getRoomDamage();
            timeMs = event.getRaid().getRoomByNumber(bossRoomNum).getRoomTotalTime();
        }

        // Calculate DPS in DamagePerSec
        double timeSeconds = timeMs / 1000.0;
        // A zero time would make the division produce Infinity, or NaN with zero damage, and that
        // value would be stored as a best, so DPS falls back to 0. Example: 1,200,000 damage over
        // 60,000 ms is 60 s, giving 20,000 DPS.
        double dps = timeSeconds > 0 ? damage / timeSeconds : 0;

        // Updating PBs
        boolean newDps = PBManager.updateDpsPB(raidName, dps);
        boolean newDmg = PBManager.updateDamagePB(raidName, damage);

        sendResultChat(raidName, damage, dps, newDmg, newDps, timeMs);
    }

    /* ======================
       COMMAND REGISTRATION
       ====================== */

    @Override
    public void onInitializeClient() {

        // Register /showpb command
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            // The listing follows the damage map only. A raid with a stored DPS but no damage
            // entry is not shown, and a missing DPS shows as 0.
            dispatcher.register(ClientCommandManager.literal("showpb")
                    .executes(ctx -> {

                        Map<String, Long> damageMap = PBManager.getAllDamagePBs();
                        Map<String, Double> dpsMap = PBManager.getAllDpsPBs();

                        class_5250 message = class_2561.method_43470("");

                        // HashMap iteration order is unspecified, so raids appear in no fixed
                        // order between runs.
                        for (Map.Entry<String, Long> entry : damageMap.entrySet()) {
                            String raid = entry.getKey();
                            long damage = entry.getValue();
                            double dps = dpsMap.getOrDefault(raid, 0.0);

                            // Raid name
                            message.method_10852(class_2561.method_43470(raid)
                                    .method_27692(class_124.field_1065)
                                    .method_27692(class_124.field_1067)
                                    .method_27692(class_124.field_1073));

                            // Total Damage
                            message.method_10852(class_2561.method_43470("\n"));
                            message.method_10852(class_2561.method_43470("Total Damage: ").method_27692(class_124.field_1068));
                            message.method_10852(class_2561.method_43470(utils.formatDamage(damage)).method_27692(class_124.field_1054));
                            message.method_10852(class_2561.method_43470(" (" + utils.formatNumber(damage) + ")").method_27692(class_124.field_1065));

                            // DPS
                            message.method_10852(class_2561.method_43470("\n"));
                            message.method_10852(class_2561.method_43470("DPS: ").method_27692(class_124.field_1068));
                            message.method_10852(class_2561.method_43470(utils.formatDps(dps)).method_27692(class_124.field_1054));
                            message.method_10852(class_2561.method_43470(" (" + utils.formatNumber(Math.round(dps)) + ")").method_27692(class_124.field_1065));

                            message.method_10852(class_2561.method_43470("\n\n"));
                        }

                        // With no stored bests the message stays empty but is still sent.
                        McUtils.sendWynntilsPrefixMessage(message);
                        // Returns 1 to Brigadier as a success result.
                        return 1;
                    })
            );
        });

        // ---- Wynntils integration (retries each tick if registration fails) ----
        if (FabricLoader.getInstance().isModLoaded("wynntils")) {
            try {
                WynntilsMod.registerEventListener(this);
            } catch (Throwable t) {
                // The lambda cannot reassign a captured local, so the success flag lives in an
                // AtomicBoolean.
                AtomicBoolean registered = new AtomicBoolean(false);

                ClientTickEvents.END_CLIENT_TICK.register(client -> {
                    // The tick callback stays registered after success; this check makes every
                    // later tick return at once.
                    if (registered.get()) return;

                    // Each failure is swallowed and tried again on the next tick, with no limit on
                    // attempts.
                    try {
                        WynntilsMod.registerEventListener(this);
                        registered.set(true);
                    } catch (Throwable ignored) {}
                });
            }
        }
    }
}

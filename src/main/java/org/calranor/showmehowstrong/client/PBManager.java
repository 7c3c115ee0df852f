/*
 * Keeps per-raid personal bests for total damage and DPS in a pretty-printed JSON file in the
 * Fabric config directory. The static initializer loads that file once, when the class is first
 * used, into a single shared data object. Each update method compares a new value against the
 * stored best for that raid name. It rewrites the whole file only when the new value is strictly
 * higher. The read helpers return HashMap copies, so callers can iterate or change them without
 * touching the stored bests.
 */
package org.calranor.showmehowstrong.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class PBManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve("showmehowstrong_pb.json");

    @Environment(EnvType.CLIENT)
    private static class PBData {
        Map<String, Long> damages = new HashMap<>();
        Map<String, Double> dps = new HashMap<>();
    }

    /**
     * Replaced as a whole by load() when a readable file exists; otherwise it stays as two empty
     * maps.
     */
    private static PBData data = new PBData();

    static {
        // This block must follow GSON, FILE and data, because static initializers run in textual
        // order; placed earlier, load() would see them as null.
        load();
    }

    /** Load PBs from disk */
    private static void load() {
        try {
            if (Files.exists(FILE)) {
                String json = Files.readString(FILE);
                PBData loaded = GSON.fromJson(json, PBData.class);

                if (loaded != null) {
                    data = loaded;

                    // A file whose map entry is null or absent could leave a map null and make
                    // later get and put calls throw, so any such map becomes empty.
                    if (data.damages == null) data.damages = new HashMap<>();
                    if (data.dps == null) data.dps = new HashMap<>();
                }
            }
        } catch (IOException | JsonParseException e) {
            // Read and parse failures are only printed, leaving the empty defaults in place.
            e.printStackTrace();
        }
    }

    /** Save PBs to disk */
    private static void save() {
        try {
            Files.writeString(FILE, GSON.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* ======================
       PB UPDATE METHODS
       ====================== */

    public static boolean updateDamagePB(String raid, long damage) {
        Long current = data.damages.get(raid);

        // Only a strictly greater value counts; with 500 stored, a damage of 500 returns false and
        // skips the write.
        if (current == null || damage > current) {
            data.damages.put(raid, damage);
            // Writes both maps to the file on every new best, not only the one that changed.
            save();
            return true;
        }

        return false;
    }

    public static boolean updateDpsPB(String raid, double dps) {
        Double current = data.dps.get(raid);

        if (current == null || dps > current) {
            data.dps.put(raid, dps);
            save();
            return true;
        }

        return false;
    }

    /* ======================
       READ HELPERS
       ====================== */

    public static Map<String, Long> getAllDamagePBs() {
        return new HashMap<>(data.damages);
    }

    public static Map<String, Double> getAllDpsPBs() {
        return new HashMap<>(data.dps);
    }
}

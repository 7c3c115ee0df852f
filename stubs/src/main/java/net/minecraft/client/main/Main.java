// Stand-in for the Minecraft client under Fabric Loader: starts the mods, then reads chat lines from standard input.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.wynntils.core.WynntilsMod;
import com.wynntils.models.raid.event.RaidEndedEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public class Main {

    /**
     * Unlike the real client, it opens no game: with datagen it only runs the data-generation
     * entrypoints and prints the pack count; otherwise it starts the main and client entrypoints,
     * registers commands, then turns each standard-input line into a command or a raid and fires
     * one end tick after it.
     */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        FabricLoader loader = FabricLoader.getInstance();

        if (args.length > 0 && args[0].equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                    .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
            System.out.println("Packs created: " + generator.getPacks().size());
            return;
        }

        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        FabricClientCommandSource source = new FabricClientCommandSource() { };
        class_310 client = new class_310();

        BufferedReader chat = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = chat.readLine()) != null; ) {
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), source);
                } else {
                    postRaid(line.split(" ", 4));
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    /** Posts the raid of a line: raid CHALLENGES DAMAGE:MS,DAMAGE:MS,... RAID NAME */
    private static void postRaid(String[] words) {
        if (words.length < 4 || !words[0].equals("raid")) throw new IllegalArgumentException("not a raid: " + words[0]);
        List<RaidEndedEvent.Room> rooms = new ArrayList<>();
        for (String room : words[2].split(",")) {
            String[] damageAndMs = room.split(":");
            rooms.add(new RaidEndedEvent.Room(Long.parseLong(damageAndMs[0]), Long.parseLong(damageAndMs[1])));
        }
        RaidEndedEvent.Kind kind = new RaidEndedEvent.Kind(words[3], Integer.parseInt(words[1]));
        WynntilsMod.postEvent(new RaidEndedEvent.Completed(new RaidEndedEvent.Raid(kind, rooms)));
    }
}

package org.calranor.showmehowstrong.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ClientSessionTest {

    static final Path PB_FILE = Path.of("config", "showmehowstrong_pb.json");

    /** Runs the stand-in client, which starts the mod as the game does, on these chat lines. */
    static String run(String chat, String... args) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(chat.getBytes(UTF_8)));
        System.setOut(new PrintStream(output, true, UTF_8));
        try {
            // Returns once the chat input runs out, when readLine gives null.
            Main.main(args);
        } finally {
            System.setOut(console);
        }
        return output.toString(UTF_8);
    }

    @Test
    void reportsRaidsOnceRegisteredAndListsPBs() throws Exception {
        Files.deleteIfExists(PB_FILE);
        // The expected time of 0:30.000 leaves out the three 1 ms rooms at the front; 1,500,000
        // damage over 30 s gives 50,000 DPS.
        String colossus = "raid 3 0:1,0:1,0:1,1500000:30000 The Canyon Colossus\n";
        // The lower 1,000,000 rerun (33,333 DPS) gets no NEW PB tags, and Zero Time's 0 ms gives
        // DPS 0.
        String output = run(colossus      // Wynntils is not initialized yet: no report
                + "/showpb\n"              // no PBs: an empty message; the tick after it registers
                + colossus
                + "raid 3 0:1,0:1,0:1,1000000:30000 The Canyon Colossus\n"
                + "raid 3 0:1,0:1,0:1,6000000:40000,4000000:20000 Orphion's Nexus of Light\n"
                + "raid 0 950:0 Zero Time\n"
                + "/showpb\n");

        // \s keeps the space after each bare [Wynntils] line, which a text block would strip; the
        // first of them is the empty /showpb message.
        assertTrue(output.startsWith("""
                [Wynntils]\s
                [Wynntils] The Canyon Colossus
                [NEW PB!] Total Damage: 1.50M (1,500,000)
                [NEW PB!] DPS: 50.00K (50,000)
                ------------------------
                Time: 0:30.000
                [Wynntils] The Canyon Colossus
                Total Damage: 1.00M (1,000,000)
                DPS: 33.33K (33,333)
                ------------------------
                Time: 0:30.000
                [Wynntils] Orphion's Nexus of Light
                [NEW PB!] Total Damage: 10.00M (10,000,000)
                [NEW PB!] DPS: 166.67K (166,667)
                ------------------------
                Time: 1:00.000
                [Wynntils] Zero Time
                [NEW PB!] Total Damage: 950 (950)
                [NEW PB!] DPS: 0 (0)
                ------------------------
                Time: 0:00.000
                [Wynntils]\s"""), output);
        // The listing keeps the 1.50M run, not the later 1.00M one, and a blank line follows each
        // raid.
        assertTrue(output.contains("The Canyon Colossus\nTotal Damage: 1.50M (1,500,000)\nDPS: 50.00K (50,000)\n\n"));
    }
}

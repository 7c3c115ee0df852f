package org.calranor.showmehowstrong.client;

import static org.calranor.showmehowstrong.client.ClientSessionTest.PB_FILE;
import static org.calranor.showmehowstrong.client.ClientSessionTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class RestartAndDataGenerationTest {

    @Test
    void pbsStoredBeforeStartAreListed() throws Exception {
        Files.createDirectories(PB_FILE.getParent());
        Files.writeString(PB_FILE, "{\"damages\": {\"The Canyon Colossus\": 2500000}}");
        // No DPS PB stored for the raid: it shows 0.
        assertEquals("[Wynntils] The Canyon Colossus\nTotal Damage: 2.50M (2,500,000)\nDPS: 0 (0)\n\n\n", run("/showpb\n"));
    }

    @Test
    void dataGenerationCreatesOnePack() throws Exception {
        // With no chat input, the datagen argument makes main run only the data-generation
        // entrypoints and print the pack count.
        assertEquals("Packs created: 1\n", run("", "datagen"));
    }
}

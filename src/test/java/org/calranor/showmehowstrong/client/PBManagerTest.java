/*
 * Checks that only a damage or DPS strictly higher than the one held counts as a PB and is written
 * to PB_FILE.
 */
package org.calranor.showmehowstrong.client;

import static org.calranor.showmehowstrong.client.ClientSessionTest.PB_FILE;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PBManagerTest {

    @Test
    void onlyAStrictlyHigherValueIsAPBAndIsSaved() throws Exception {
        // A truncated file loads as no PBs.
        Files.createDirectories(PB_FILE.getParent());
        Files.writeString(PB_FILE, "{\"damages\": {");
        assertTrue(PBManager.updateDamagePB("Raid", 100));
        assertTrue(PBManager.updateDpsPB("Raid", 10.5));

        // A tie or a lower value is no PB and writes nothing.
        Files.delete(PB_FILE);
        // The PBs set above are kept in memory, so 100 and 10.5 are ties; with the file gone, the
        // check below would catch any write these calls make.
        assertFalse(PBManager.updateDamagePB("Raid", 100));
        assertFalse(PBManager.updateDamagePB("Raid", 99));
        assertFalse(PBManager.updateDpsPB("Raid", 10.5));
        assertFalse(PBManager.updateDpsPB("Raid", 10));
        assertFalse(Files.exists(PB_FILE));

        assertTrue(PBManager.updateDamagePB("Raid", 101));
        assertTrue(PBManager.updateDpsPB("Raid", 11));
        String json = Files.readString(PB_FILE);
        // Damage is stored as a whole number and DPS as a double, hence 101 against 11.0.
        assertTrue(json.contains("\"Raid\": 101") && json.contains("\"Raid\": 11.0"), json);
    }
}

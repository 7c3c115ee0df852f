/*
 * Pins the chat number and time formats, including the edges around the switch to suffixes at
 * 1,000.
 */
package org.calranor.showmehowstrong.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void formatsNumbersAndTimes() {
        assertEquals("10,000,000", utils.formatNumber(10_000_000));
        assertEquals("999", utils.formatDamage(999));
        assertEquals("1.00K", utils.formatDamage(1000));
        assertEquals("1.50M", utils.formatDamage(1_500_000));
        // 949.5 rounds up to 950 yet stays under 1,000, so it gets no K suffix.
        assertEquals("950", utils.formatDps(949.5));
        assertEquals("166.67K", utils.formatDps(166_666.67));
        assertEquals("0:00.000", utils.formatTime(0));
        assertEquals("1:35.250", utils.formatTime(95_250));
    }
}

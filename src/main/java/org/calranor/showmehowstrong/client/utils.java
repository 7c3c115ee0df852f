package org.calranor.showmehowstrong.client;

import java.util.Locale;

/**
 * Number and time formats for the chat reports, fixed to Locale.ROOT so every client shows the
 * same separators.
 */
public class utils {

    private static final String[] SUFFIXES = {"K", "M", "B", "T"};

    /** The full number with comma thousands separators: 10000000 gives 10,000,000. */
    public static String formatNumber(long number) {
        return String.format(Locale.ROOT, "%,d", number);
    }

    /** The same short form as DPS. */
    public static String formatDamage(long damage) {
        return formatDps(damage);
    }

    /** Below 1,000 the rounded whole number; above, thousands with a suffix: 1500000 gives 1.50M. */
    public static String formatDps(double dps) {
        if (dps < 1000) return Long.toString(Math.round(dps));

        int suffix = -1;
        while (dps >= 1000 && suffix < SUFFIXES.length - 1) {
            dps /= 1000;
            suffix++;
        }
        return String.format(Locale.ROOT, "%.2f%s", dps, SUFFIXES[suffix]);
    }

    /** Minutes, seconds and milliseconds: 95250 gives 1:35.250. */
    public static String formatTime(long ms) {
        return String.format(Locale.ROOT, "%d:%02d.%03d", ms / 60000, ms / 1000 % 60, ms % 1000);
    }
}

// Stand-in for Minecraft's chat text (intermediary name): plain text only.
package net.minecraft;

public interface class_2561 {

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** This text followed by that of every appended part. */
    String getString();
}

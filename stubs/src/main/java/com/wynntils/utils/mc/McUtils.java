// Stand-in for Wynntils' McUtils: standard output is the chat.
package com.wynntils.utils.mc;

import net.minecraft.class_2561;

public final class McUtils {

    public static void sendWynntilsPrefixMessage(class_2561 message) {
        System.out.println("[Wynntils] " + message.getString());
    }
}

// Stand-in for the Minecraft client (intermediary name).
package net.minecraft;

public class class_310 {
}

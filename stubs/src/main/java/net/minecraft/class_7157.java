// Stand-in for Minecraft's command registry access (intermediary name).
package net.minecraft;

public interface class_7157 {
}

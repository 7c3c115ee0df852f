// Stand-in for Minecraft's chat formatting (intermediary names): the six the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054, field_1061, field_1065, field_1067, field_1068, field_1073
}

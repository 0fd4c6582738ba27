package net.minecraft;

/** Stand-in for Minecraft's Formatting (class_124): gray, green, red and white. */
public enum class_124 { field_1080, field_1060, field_1061, field_1068 }

package net.minecraft;

/** Stand-in for Minecraft's InputUtil (class_3675). */
public class class_3675 {

    /** Input types; field_1668 is a keyboard key. */
    public enum class_307 { field_1668 }
}

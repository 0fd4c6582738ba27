package net.minecraft;

/** Stand-in for Minecraft's VertexFormat (class_293). */
public class class_293 {

    /** Draw modes; field_27382 is quads. */
    public enum class_5596 { field_27382 }
}

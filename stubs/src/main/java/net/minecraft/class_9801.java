package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's BuiltBuffer (class_9801): vertices {x, y, z, r, g, b, a}, four a quad. */
public class class_9801 {

    public final List<float[]> vertices;

    public class_9801(List<float[]> vertices) { this.vertices = vertices; }
}

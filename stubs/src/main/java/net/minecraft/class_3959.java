package net.minecraft;

/** Stand-in for Minecraft's RaycastContext (class_3959): the segment to trace. */
public class class_3959 {

    final class_243 start, end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    /** Which block shape stops a ray; every stand-in block is a full cube. */
    public enum class_3960 { field_23142 }

    /** Which fluids stop a ray; the stand-in world has none. */
    public enum class_242 { field_1348 }
}

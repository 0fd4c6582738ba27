package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's BufferRenderer (class_286): with no GPU, it keeps what it is given to draw. */
public class class_286 {

    /** The buffers drawn in this frame. */
    public static final List<class_9801> drawn = new ArrayList<>();

    public static void method_43433(class_9801 buffer) { drawn.add(buffer); }
}

package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter (class_9779): how far the frame is into the next tick. */
public class class_9779 {

    public float tickDelta = 1f;

    public float method_60637(boolean ignoreFreeze) { return tickDelta; }
}

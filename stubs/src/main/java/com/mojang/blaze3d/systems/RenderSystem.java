package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

/** Stand-in for Minecraft's RenderSystem: OpenGL state calls, which have no GPU to reach here. */
public class RenderSystem {

    public static void setShader(Supplier<class_5944> shader) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void enableDepthTest() {}
    public static void depthMask(boolean write) {}
}

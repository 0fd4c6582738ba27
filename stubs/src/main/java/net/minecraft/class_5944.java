package net.minecraft;

/** Stand-in for Minecraft's ShaderProgram (class_5944); there is no GPU to compile it for. */
public class class_5944 {}

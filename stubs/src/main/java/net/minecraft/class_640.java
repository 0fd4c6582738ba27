package net.minecraft;

/** Stand-in for Minecraft's PlayerListEntry (class_640): a player on the server's list. */
public class class_640 {}

package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerInteractionManager (class_636). */
public class class_636 {

    /** The local player attacks an entity; with no server, nothing else follows. */
    public void method_2918(class_1657 player, class_1297 target) {}
}

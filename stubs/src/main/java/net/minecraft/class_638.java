package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft's ClientWorld (class_638): its players and solid blocks, with a stepping raycast. */
public class class_638 {

    private final List<class_742> players = new ArrayList<>();
    private final Set<List<Integer>> solid = new HashSet<>();

    public List<class_742> method_18456() { return players; }

    public void placeBlock(int x, int y, int z) { solid.add(List.of(x, y, z)); }

    /** Unloads a player as the game does: out of the world and flagged removed. */
    public void unload(class_742 player) {
        players.remove(player);
        player.discard();
    }

    /** Steps along the segment in 0.05-block steps; a block hit when a step is in a solid block. */
    public class_239 method_17742(class_3959 context) {
        class_243 a = context.start, b = context.end;
        double dx = b.field_1352 - a.field_1352, dy = b.field_1351 - a.field_1351, dz = b.field_1350 - a.field_1350;
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.05));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            if (solid.contains(List.of((int) Math.floor(a.field_1352 + dx * t),
                    (int) Math.floor(a.field_1351 + dy * t), (int) Math.floor(a.field_1350 + dz * t)))) {
                return new class_239(class_239.class_240.field_1332);
            }
        }
        return new class_239(class_239.class_240.field_1333);
    }
}

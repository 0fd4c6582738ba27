package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity (class_1297): a uuid, a position, height 1.8, alive or removed. */
public class class_1297 {

    private final UUID uuid;
    private class_243 pos, lastPos;
    private boolean alive = true;
    private boolean removed;

    public class_1297(UUID uuid, double x, double y, double z) {
        this.uuid = uuid;
        pos = lastPos = new class_243(x, y, z);
    }

    /** Moves the entity; the old position is kept for interpolation. */
    public void moveTo(double x, double y, double z) {
        lastPos = pos;
        pos = new class_243(x, y, z);
    }

    public void kill() { alive = false; }
    public void discard() { removed = true; }

    public UUID method_5667() { return uuid; }
    public boolean method_5805() { return alive; }
    public boolean method_31481() { return removed; }
    public float method_17682() { return 1.8f; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_243 method_33571() { return new class_243(pos.field_1352, pos.field_1351 + 1.62, pos.field_1350); }

    public class_243 method_30950(float delta) {
        return new class_243(lastPos.field_1352 + (pos.field_1352 - lastPos.field_1352) * delta,
                lastPos.field_1351 + (pos.field_1351 - lastPos.field_1351) * delta,
                lastPos.field_1350 + (pos.field_1350 - lastPos.field_1350) * delta);
    }

    /** The outline colour: white, as for an entity on no team. */
    public int method_22861() { return 0xFFFFFF; }
}

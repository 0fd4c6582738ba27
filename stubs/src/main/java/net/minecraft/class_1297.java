package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity (class_1297): a uuid, a position, height 1.8, alive or removed, outlined white. */
public class class_1297 {

    private final UUID uuid;
    private final class_243 pos;
    private boolean alive = true;
    private boolean removed;

    public class_1297(UUID uuid, double x, double y, double z) {
        this.uuid = uuid;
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

    /** The position between ticks; stand-in entities stand still. */
    public class_243 method_30950(float delta) { return pos; }

    public int method_22861() { return 0xFFFFFF; }
}

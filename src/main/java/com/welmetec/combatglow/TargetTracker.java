package com.welmetec.combatglow;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_634;
import net.minecraft.class_742;

/**
 * Tracks the single "current PvP target" for the local player and how long
 * the indicator may stay up.
 *
 * Design:
 * - onAttack(): remember the hit player and start a timer. If the hit
 *   player is already the tracked target, just refresh. While another
 *   target is tracked, hits on other players are ignored.
 * - tick(): decrement the timer, re-resolve the target entity reference,
 *   refresh the occlusion flag, and end the indicator when it times out.
 * - shouldGlow(): true only when the target entity is known, the system is
 *   enabled, the target is visible, and the blink phase (while expiring) is
 *   on. Used by EntityMixin to recolor vanilla outlines; TargetBarRenderer
 *   uses getTargetEntity() and isVisible() to decide whether to draw.
 */
public final class TargetTracker {

    /** 15 seconds at 20 ticks/second. */
    public static final int DURATION_TICKS = 300;

    /** Once the timer drops below this it starts blinking to warn. */
    public static final int EXPIRING_TICKS = 3 * 20;

    /** White while active, red while expiring. */
    public static final int COLOR = 0xFFFFFF;
    /**
     * Colors are 0xRRGGBB with no alpha byte. The renderer either splits them into channels or ORs
     * in full alpha itself.
     */
    public static final int EXPIRING_COLOR = 0xFF3B30;

    /**
     * Blink is on for 300 ms of every 480 ms cycle. It uses the wall clock, so it keeps blinking
     * between ticks and at any frame rate.
     */
    private static final long BLINK_PERIOD_MS = 480;
    private static final long BLINK_ON_MS = 300;

    private static UUID targetId = null;
    private static String targetName = "";
    private static int ticksLeft = 0;

    /** Cached reference to the resolved target; null out-of-world / unloaded. */
    private static class_1657 cached = null;

    /** True when the target is currently visible to the local player. */
    private static boolean visible = false;

    private TargetTracker() {}

    // --- Attack detection (hooked from ClientPlayerInteractionManagerMixin) ---

    public static void onAttack(class_1297 attacked) {
        if (!CombatGlowClient.isEnabled()) return;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        // Only players are tracked; hits on mobs and other entities are ignored.
        if (!(attacked instanceof class_1657 p)) return;
        if (p == client.field_1724) return;

        // Only one target at a time. Hits on others are dropped until this one times out, dies or
        // leaves.
        if (targetId != null) {
            // Already tracking — only refresh if it's the same person.
            if (targetId.equals(p.method_5667())) {
                ticksLeft = DURATION_TICKS;
            }
            return;
        }

        targetId = p.method_5667();
        targetName = p.method_7334().getName();
        cached = p;
        // Set now so the outline shows before the next tick; tick() recomputes it from raycasts.
        visible = true; // just hit them from melee range, almost certainly LoS-visible
        ticksLeft = DURATION_TICKS;
        overlay(class_2561.method_43470("Target: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(targetName).method_27692(class_124.field_1068)));
    }

    // --- Per-tick housekeeping ---

    public static void tick() {
        if (targetId == null) return;

        class_310 client = class_310.method_1551();
        // With no world or player, the clear is silent because there is no one to show a message
        // to.
        if (client.field_1687 == null || client.field_1724 == null) {
            clear(null);
            return;
        }

        // Re-resolved every tick, since a different entity object may later carry the same UUID.
        cached = resolve(client);

        if (cached != null) {
            if (!cached.method_5805() || cached.method_31481()) {
                clear("Target died");
                return;
            }
            visible = computeVisible(client, cached);
        } else {
            // Entity unloaded / out of world. Decide whether the player is
            // gone (left the session) or just out of render distance.
            visible = false;
            // If the target is unloaded but still listed on the connection, it is kept with
            // visible false, and the timer keeps running.
            if (!isStillConnected(client)) {
                clear("Target left");
                return;
            }
        }

        // Pre-decrement: ticksLeft 1 clears on this tick, so the indicator lasts exactly
        // DURATION_TICKS ticks after the last hit.
        if (--ticksLeft <= 0) {
            clear("Target lost");
        }
    }

    private static class_1657 resolve(class_310 client) {
        // The cached object is reused only if it is not removed and its UUID still matches.
        if (cached != null && !cached.method_31481() && targetId.equals(cached.method_5667())) {
            return cached;
        }
        for (class_742 p : client.field_1687.method_18456()) {
            if (targetId.equals(p.method_5667())) return p;
        }
        return null;
    }

    /** Cheap raycast line-of-sight check against three points on the target. */
    private static boolean computeVisible(class_310 client, class_1657 target) {
        class_243 eye = client.field_1724.method_33571();
        double h = target.method_17682();
        // feet, torso, head:
        double[] fractions = {0.15, 0.5, 0.9};
        for (double f : fractions) {
            class_243 point = new class_243(target.method_23317(), target.method_23318() + h * f, target.method_23321());
            class_239 hit = client.field_1687.method_17742(new class_3959(
                    eye, point,
                    class_3959.class_3960.field_23142,
                    class_3959.class_242.field_1348,
                    client.field_1724));
            // The first matching ray returns true; all three failing means not visible.
            if (hit.method_17783() == class_239.class_240.field_1333) return true;
        }
        return false;
    }

    private static boolean isStillConnected(class_310 client) {
        class_634 h = client.method_1562();
        // A missing handler counts the same as the UUID being absent.
        return h != null && h.method_2871(targetId) != null;
    }

    public static void clear(String reason) {
        // A reason is shown only if something was actually tracked, so repeated clears stay
        // silent.
        boolean had = targetId != null;
        targetId = null;
        targetName = "";
        ticksLeft = 0;
        cached = null;
        visible = false;
        if (had && reason != null) {
            overlay(class_2561.method_43470(reason).method_27692(class_124.field_1080));
        }
    }

    // --- Queries used by the mixin and by the renderer ---

    /** The single source of truth the mixin asks: "recolor me?" */
    public static boolean shouldGlow(class_1297 entity) {
        // Compares object identity, not UUID: only the currently resolved entity object is
        // recolored.
        if (cached == null || entity != cached) return false;
        if (!CombatGlowClient.isEnabled()) return false;
        if (!visible) return false;
        if (isExpiring() && !isBlinkOn()) return false;
        return true;
    }

    public static boolean isExpiring() {
        // Includes the boundary: the last 60 ticks (3 s) count as expiring.
        return targetId != null && ticksLeft <= EXPIRING_TICKS;
    }

    public static boolean isBlinkOn() {
        return (System.currentTimeMillis() % BLINK_PERIOD_MS) < BLINK_ON_MS;
    }

    public static int color() {
        return isExpiring() ? EXPIRING_COLOR : COLOR;
    }

    public static boolean hasTarget() { return targetId != null; }
    public static class_1657 getTargetEntity() { return cached; }
    public static UUID getTargetId() { return targetId; }
    public static String getTargetName() { return targetName; }
    public static int getTicksLeft() { return ticksLeft; }
    public static boolean isVisible() { return visible; }

    public static float getRemainingFraction() {
        // Clamped to 0..1. Example: 150 / 300 = 0.5.
        return Math.max(0f, Math.min(1f, (float) ticksLeft / DURATION_TICKS));
    }

    public static float getRemainingSeconds() {
        // Assumes 20 ticks per second. Example: 150 ticks gives 7.5.
        return ticksLeft / 20f;
    }

    private static void overlay(class_2561 message) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.field_1724.method_7353(message, true);
    }
}

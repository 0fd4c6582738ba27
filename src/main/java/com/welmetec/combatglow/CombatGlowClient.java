package com.welmetec.combatglow;

import com.welmetec.combatglow.render.TargetBarRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CombatGlow — client-side entrypoint.
 *
 * Every time the local player hits another player, that player pops up a
 * floating frame + a timer bar above their head for 15 seconds. Repeated
 * hits on the same target refresh the timer. The local toggle key (default
 * "G") turns the whole system off/on; when off, nothing renders and state
 * is cleared.
 *
 * No server-side logic is needed because PvP is driven entirely by the
 * local player's own attacks.
 */
public class CombatGlowClient implements ClientModInitializer {

    /**
     * MOD_ID is not read anywhere in these files; the logger name is given separately.
     */
    public static final String MOD_ID = "combatglow";
    public static final Logger LOGGER = LoggerFactory.getLogger("CombatGlow");

    /** Default toggle key: "G". */
    public static final class_304 TOGGLE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.combatglow.toggle",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_G,
            "key.categories.combatglow"
    ));

    /**
     * Starts true, so attacks are tracked from launch without pressing the toggle key.
     */
    private static boolean enabled = true;

    @Override
    public void onInitializeClient() {
        // Per-tick housekeeping: handle the toggle, count down the timer,
        // refresh "is visible to me?" occlusion, action-bar feedback.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The toggle runs before the tracker tick, so a press that turns the system off clears
            // state and skips the countdown in that same tick.
            handleToggleKey(client);
            if (enabled) {
                TargetTracker.tick();
            }
        });

        // Per-frame world rendering: the little nametag-style frame + bar
        // floating above the PvP target's head.
        WorldRenderEvents.LAST.register(context -> {
            // The renderer checks target and visibility itself; this gate only keeps the bar
            // hidden while the system is off.
            if (enabled) {
                TargetBarRenderer.render(context);
            }
        });

        // Don't carry a stale target across worlds/servers.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> TargetTracker.clear(null));
        // These clears pass a null reason, so they never show an overlay message.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> TargetTracker.clear(null));

        LOGGER.info("CombatGlow ready (client-side only).");
    }

    private static void handleToggleKey(class_310 client) {
        // Loops while the binding reports a pending press, so each press flips the state once. Two
        // presses within one tick cancel out.
        while (TOGGLE_KEY.method_1436()) {
            enabled = !enabled;
            if (!enabled) {
                // A null reason keeps a "Target ..." message from replacing the ON/OFF feedback
                // below.
                TargetTracker.clear(null);
            }
            // The key can flip the state with no player present; only the action-bar message is
            // skipped.
            if (client.field_1724 != null) {
                client.field_1724.method_7353(
                        class_2561.method_43470("CombatGlow: ").method_27692(class_124.field_1080)
                                .method_10852(enabled
                                        ? class_2561.method_43470("ON").method_27692(class_124.field_1060)
                                        : class_2561.method_43470("OFF").method_27692(class_124.field_1061)),
                        true);
            }
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}

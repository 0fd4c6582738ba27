package com.welmetec.combatglow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** CombatGlow driven by the stand-in client, loaded from fabric.mod.json with its mixins applied by the agent. */
class CombatGlowTest {

    static final class_310 client = class_310.method_1551();
    final class_638 world = new class_638();
    final class_746 me = new class_746(profile("Me"), 0, 64, 0);
    final class_742 alice = new class_742(profile("Alice"), 3, 64, 0), bob = new class_742(profile("Bob"), -3, 64, 0);

    @BeforeAll
    static void start() throws Exception { class_310.start(); }

    @BeforeEach
    void join() {
        // The shared client may keep tracking off from an earlier test; pressG ends with a tick so
        // the press reaches the mod.
        if (!CombatGlowClient.isEnabled()) pressG(1);
        // join puts every player already in the world on the player list, so they are added first.
        world.method_18456().addAll(List.of(me, alice, bob));
        client.join(world, me);
    }

    static GameProfile profile(String name) { return new GameProfile(UUID.randomUUID(), name); }
    void attack(class_1297 target) { client.interactionManager.method_2918(me, target); }
    static void ticks(int n) { for (int i = 0; i < n; i++) client.tick(); }

    static void pressG(int times) {
        // Presses only queue on the binding, so pressG(2) puts two presses into one tick.
        for (int i = 0; i < times; i++) class_304.press(GLFW_KEY_G);
        client.tick();
    }

    /** The outline colour, well inside the blink's on or off phase (on 300 of every 480 ms). */
    static int outline(class_1297 entity, boolean blinkOn) {
        // Waits until the time is 30 to 270 ms into the 480 ms cycle when on, or 330 to 450 ms
        // when off; an on read at t = 290 waits for the next cycle.
        long t = System.currentTimeMillis() % 480;
        while (blinkOn ? t < 30 || t > 270 : t < 330 || t > 450) t = System.currentTimeMillis() % 480;
        return entity.method_22861();
    }

    static int renderedQuads() {
        client.renderWorld();
        // A quad is four vertices, so 12 vertices give 3 quads; no buffer drawn gives 0.
        return class_286.drawn.isEmpty() ? 0 : class_286.drawn.get(0).vertices.size() / 4;
    }

    static double quadWidth(int quad) {
        List<float[]> v = class_286.drawn.get(0).vertices; // the stand-in camera looks along -z
        // Vertices 4q and 4q+3 are a quad's first and last corners; quad 2 uses vertices 8 and 11.
        return Math.abs(v.get(4 * quad + 3)[0] - v.get(4 * quad)[0]);
    }

    @Test
    void loadsFromFabricModJsonWithBothMixinsApplied() {
        assertEquals(List.of(1, 1, 1, 1), List.of(ClientTickEvents.END_CLIENT_TICK.handlers.size(),
                WorldRenderEvents.LAST.handlers.size(), ClientPlayConnectionEvents.JOIN.handlers.size(),
                ClientPlayConnectionEvents.DISCONNECT.handlers.size()));
        class_304 key = KeyBindingHelper.REGISTERED.get(0);
        assertEquals(List.of("key.combatglow.toggle", GLFW_KEY_G, "key.categories.combatglow"),
                List.of(key.translationKey, key.code, key.category));
        attack(alice);
        assertSame(alice, TargetTracker.getTargetEntity());
        ticks(240);
        assertEquals(0xFF3B30, outline(alice, true));
    }

    @Test
    void toggleKeyTurnsTrackingOffAndOn() {
        attack(alice);
        pressG(1);
        attack(bob);
        assertEquals(0, renderedQuads());
        pressG(1);
        ticks(300);
        assertEquals(List.of("Target: Alice", "CombatGlow: OFF", "CombatGlow: ON"), me.actionBar);
    }

    @Test
    void twoPressesInOneTickCancelOutAndNoPlayerGetsNoMessage() {
        // Both presses are taken in that tick, giving OFF then ON, so tracking ends up on.
        pressG(2);
        attack(alice);
        client.disconnect();
        // With no local player, this press turns tracking off without a message, so the hit on Bob
        // adds nothing.
        pressG(1);
        client.join(world, me);
        attack(bob);
        assertEquals(List.of("CombatGlow: OFF", "CombatGlow: ON", "Target: Alice"), me.actionBar);
    }

    @Test
    void oneTargetRefreshedByItsOwnHitsAndLostExactly300TicksAfterTheLast() {
        attack(new class_1297(UUID.randomUUID(), 0, 64, 3));
        attack(me);
        attack(alice);
        ticks(100);
        attack(alice);
        // Alice's second hit restarts her 300 ticks; hitting Bob meanwhile is expected not to
        // switch targets.
        attack(bob);
        ticks(299);
        assertEquals(List.of("Target: Alice"), me.actionBar);
        ticks(1);
        assertEquals(List.of("Target: Alice", "Target lost"), me.actionBar);
    }

    @Test
    void deadOrRemovedTargetDied() {
        attack(alice);
        alice.kill();
        ticks(1);
        attack(bob);
        bob.discard();
        ticks(1);
        assertEquals(List.of("Target: Alice", "Target died", "Target: Bob", "Target died"), me.actionBar);
    }

    @Test
    void unloadedTargetIsKeptHiddenWhileListedAndLeftWhenNot() {
        attack(alice);
        // Still on the player list, unloaded Alice is expected to stay tracked, without a bar, for
        // her full 300 ticks.
        world.unload(alice);
        ticks(299);
        assertEquals(0, renderedQuads());
        ticks(1);
        attack(bob);
        world.unload(bob);
        client.method_1562().playerList.remove(bob.method_5667());
        ticks(1);
        assertEquals(List.of("Target: Alice", "Target lost", "Target: Bob", "Target left"), me.actionBar);
    }

    @Test
    void targetIsHiddenOnlyWhenAWallBlocksAllThreeRays() {
        attack(alice);
        world.placeBlock(2, 64, 0); // blocks the feet and torso rays; the head ray passes above
        ticks(1);
        assertEquals(3, renderedQuads());
        // Covering the head ray too is expected to hide both the bar and the red outline.
        world.placeBlock(2, 65, 0);
        ticks(240);
        assertEquals(0, renderedQuads());
        assertEquals(0xFFFFFF, outline(alice, true));
    }

    @Test
    void outlineBlinksRedInTheLast60TicksOnTheTargetOnly() {
        attack(alice);
        ticks(239);
        assertEquals(0xFFFFFF, outline(alice, true));
        ticks(1);
        assertEquals(0xFF3B30, outline(alice, true));
        assertEquals(0xFFFFFF, outline(bob, true));
        assertEquals(0xFFFFFF, outline(alice, false));
    }

    @Test
    void barFillFollowsTheRemainingFractionWithASecondsLabel() {
        assertEquals(0, renderedQuads());
        attack(alice);
        ticks(150);
        assertEquals(3, renderedQuads());
        // After 150 of 300 ticks the fill quad is half the width of quad 1, and 150 ticks at 20
        // per second leave 7.5s.
        assertEquals(0.5, quadWidth(2) / quadWidth(1), 1e-4);
        assertEquals(List.of(new class_327.Label("7.5s", 0xFFFFFFFF)), client.field_1772.labels);
    }

    @Test
    void joinDisconnectAndATickWithNoWorldClearTheTargetSilently() {
        attack(alice);
        client.disconnect();
        client.join(world, me);
        attack(bob);
        // Joining again while Bob is held clears him, since otherwise hitting Alice would not
        // switch targets.
        client.join(world, me);
        attack(alice);
        client.field_1687 = null;
        // A tick with no world is expected to clear Alice too, letting Bob become the target.
        ticks(1);
        client.field_1687 = world;
        attack(bob);
        assertEquals(List.of("Target: Alice", "Target: Bob", "Target: Alice", "Target: Bob"), me.actionBar);
    }
}

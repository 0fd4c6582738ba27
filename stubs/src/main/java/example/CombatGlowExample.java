package example;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_9801;

/**
 * Example: the host's part only. Starts the stand-in client, which loads CombatGlow from its
 * fabric.mod.json (its mixins applied by the agent), and plays a short PvP scene.
 */
public final class CombatGlowExample {

    private static final int KEY_G = 'G'; // GLFW key codes of letters are their capitals

    private static final class_310 client = class_310.method_1551();
    private static class_742 alice, bob;

    public static void main(String[] args) throws Exception {
        class_310.start();
        class_638 world = new class_638();
        class_746 me = new class_746(new GameProfile(UUID.randomUUID(), "Me"), 0, 64, 0);
        alice = new class_742(new GameProfile(UUID.randomUUID(), "Alice"), 3, 64, 0);
        bob = new class_742(new GameProfile(UUID.randomUUID(), "Bob"), -3, 64, 0);
        class_1297 zombie = new class_1297(UUID.randomUUID(), 0, 64, 3);
        world.method_18456().addAll(List.of(me, alice, bob));
        client.join(world, me);

        step("Attack the zombie");
        client.interactionManager.method_2918(me, zombie);
        step("Attack Alice, then Bob");
        client.interactionManager.method_2918(me, alice);
        client.interactionManager.method_2918(me, bob);
        outlines();
        step("150 ticks");
        ticks(150);
        render();
        step("100 more ticks: expiring, the outline blinks");
        ticks(100);
        render();
        for (int i = 0; i < 8; i++, Thread.sleep(120)) System.out.printf("  Alice #%06X%n", alice.method_22861());
        step("A wall between");
        world.setBlock(2, 64, 0, true);
        world.setBlock(2, 65, 0, true);
        ticks(1);
        outlines();
        render();
        step("G pressed twice in one tick");
        class_304.press(KEY_G);
        class_304.press(KEY_G);
        ticks(1);
        step("Wall gone; attack Alice, who is then killed");
        world.setBlock(2, 64, 0, false);
        world.setBlock(2, 65, 0, false);
        client.interactionManager.method_2918(me, alice);
        alice.kill();
        ticks(1);
        step("Attack Bob, then disconnect");
        client.interactionManager.method_2918(me, bob);
        client.disconnect();
        ticks(300);
        System.out.println("(nothing more: the target was cleared silently)");
    }

    private static void step(String what) {
        System.out.println("\n> " + what);
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) client.tick();
    }

    private static void outlines() {
        System.out.printf("  outline: Alice #%06X, Bob #%06X%n", alice.method_22861(), bob.method_22861());
    }

    private static void render() {
        client.renderWorld();
        if (class_286.drawn.isEmpty()) System.out.println("  bar: nothing drawn");
        for (class_9801 buffer : class_286.drawn) {
            for (int i = 0; i < buffer.vertices.size(); i += 4) {
                float[] a = buffer.vertices.get(i), d = buffer.vertices.get(i + 3);
                double width = Math.sqrt(Math.pow(d[0] - a[0], 2) + Math.pow(d[1] - a[1], 2) + Math.pow(d[2] - a[2], 2));
                System.out.printf("  bar quad: %.3f blocks wide, rgba %.2f %.2f %.2f %.2f%n", width, a[3], a[4], a[5], a[6]);
            }
        }
        for (class_327.Label label : client.field_1772.labels) {
            System.out.printf("  bar label: \"%s\" colour #%08X%n", label.text(), label.color());
        }
    }
}

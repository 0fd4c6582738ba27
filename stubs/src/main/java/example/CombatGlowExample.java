package example;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

/**
 * Example: the host's part only. Starts the stand-in client, which loads CombatGlow from its
 * fabric.mod.json (its mixins applied by the agent), and plays a short PvP scene.
 */
public final class CombatGlowExample {

    private static final class_310 client = class_310.method_1551();
    private static final class_742 alice = new class_742(new GameProfile(UUID.randomUUID(), "Alice"), 3, 64, 0);
    private static final class_742 bob = new class_742(new GameProfile(UUID.randomUUID(), "Bob"), -3, 64, 0);

    public static void main(String[] args) throws Exception {
        class_310.start();
        class_638 world = new class_638();
        class_746 me = new class_746(new GameProfile(UUID.randomUUID(), "Me"), 0, 64, 0);
        world.method_18456().addAll(List.of(me, alice, bob));
        client.join(world, me);
        step("Attack a zombie, then Alice, then Bob", 0, () -> {
            client.interactionManager.method_2918(me, new class_1297(UUID.randomUUID(), 0, 64, 3));
            client.interactionManager.method_2918(me, alice);
            client.interactionManager.method_2918(me, bob);
        });
        step("150 ticks", 150, () -> {});
        step("100 more ticks: expiring, the outline red while the blink is on", 100, () -> {});
        step("A wall between", 1, () -> {
            world.placeBlock(2, 64, 0);
            world.placeBlock(2, 65, 0);
        });
        step("G pressed twice in one tick", 1, () -> {
            class_304.press('G'); // GLFW key codes of letters are their capitals
            class_304.press('G');
        });
        step("Attack Bob, who is then killed", 1, () -> {
            client.interactionManager.method_2918(me, bob);
            bob.kill();
        });
        step("Attack Alice, then disconnect: cleared silently", 300, () -> {
            client.interactionManager.method_2918(me, alice);
            client.disconnect();
        });
    }

    /** Acts, runs the ticks, then shows the outlines and renders a frame. */
    private static void step(String what, int ticks, Runnable action) {
        System.out.println("\n> " + what);
        action.run();
        for (int i = 0; i < ticks; i++) client.tick();
        if (client.field_1724 == null) return;
        System.out.printf("  outline: Alice #%06X, Bob #%06X%n", alice.method_22861(), bob.method_22861());
        client.renderWorld();
        List<float[]> v = class_286.drawn.isEmpty() ? List.of() : class_286.drawn.get(0).vertices;
        if (v.isEmpty()) System.out.println("  bar: none");
        for (int i = 0; i < v.size(); i += 4) {
            float[] a = v.get(i), c = v.get(i + 2);
            System.out.printf("  bar quad x %.3f to %.3f, y %.3f to %.3f, rgba %.2f %.2f %.2f %.2f%n",
                    a[0], c[0], a[1], c[1], a[3], a[4], a[5], a[6]);
        }
        client.field_1772.labels.forEach(l -> System.out.printf("  bar label \"%s\" #%08X%n", l.text(), l.color()));
    }
}

package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's KeyBinding (class_304): queues presses of its key until the game takes them. */
public class class_304 {

    private static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey, category;
    public final int code;
    private int pending;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (pending == 0) return false;
        pending--;
        return true;
    }

    /** A press of the keyboard key with this GLFW key code. */
    public static void press(int code) {
        for (class_304 binding : ALL) if (binding.code == code) binding.pending++;
    }
}

package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's TextRenderer (class_327): 9 pixels high, 6 wide a character; keeps what it draws. */
public class class_327 {

    public final int field_2000 = 9;

    public final List<Label> labels = new ArrayList<>();

    public record Label(String text, int color) {}

    public int method_1727(String text) { return text.length() * 6; }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layer, int background, int light) {
        labels.add(new Label(text, color));
        return (int) x + method_1727(text);
    }

    /** Text layers; field_33993 is the normal one. */
    public enum class_6415 { field_33993 }
}

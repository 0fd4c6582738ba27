package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Text (class_2561): literal text and appended parts; no colours on a console. */
public class class_2561 {

    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String text) { return new class_2561(text); }

    /**
     * Ignores the formatting, unlike Minecraft, which applies it to this text's style.
     */
    public class_2561 method_27692(class_124 formatting) { return this; }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(text);
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
}

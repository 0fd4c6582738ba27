package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider (class_4597). */
public interface class_4597 {

    /** Immediate; the stand-in text renderer keeps its text itself. */
    class class_4598 implements class_4597 {
        public void method_22993() {}
    }
}

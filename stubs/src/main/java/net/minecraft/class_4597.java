package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider (class_4597). */
public interface class_4597 {

    /** Immediate: draws its batch on method_22993; the stand-in text renderer has already kept it. */
    class class_4598 implements class_4597 {
        public void method_22993() {}
    }
}

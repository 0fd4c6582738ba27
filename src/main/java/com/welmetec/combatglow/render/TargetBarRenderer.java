package com.welmetec.combatglow.render;

import com.welmetec.combatglow.TargetTracker;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_757;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

/**
 * Renders a small floating bar (dark border + background + colored fill)
 * with a seconds countdown label above the current PvP target's head while
 * CombatGlow is on and the target is visible.
 *
 * The progress bar drains over the full indicator duration and takes the
 * tracker's current color (white, red while expiring).
 *
 * Math:
 * transform into camera-relative world coordinates, rotate to face the
 * camera, and draw with vanilla's position-color shader (color without a
 * texture).
 */
public final class TargetBarRenderer {

    /** World units above the target's head to place the bar. */
    private static final double HEIGHT_ABOVE_HEAD = 0.95;

    /** World units per bar unit; the tag is small, a floating decal feel. */
    private static final float SCALE = 0.025f;

    private static final float BAR_WIDTH = 34f;
    private static final float BAR_HEIGHT = 4f;
    private static final float BORDER = 1f;

    private static final float TEXT_SCALE = 0.8f;
    private static final float TEXT_GAP = 2.0f;

    private TargetBarRenderer() {}

    public static void render(WorldRenderContext context) {
        class_1657 target = TargetTracker.getTargetEntity();
        if (target == null || !TargetTracker.isVisible()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || target == client.field_1724) return;
        if (context.camera() == null) return;

        // The partial tick interpolates the target's position between ticks, so the bar follows
        // smoothly on every frame.
        float tickDelta = client.method_60646().method_60637(false);
        class_243 cameraPos = context.camera().method_19326();
        class_243 targetPos = target.method_30950(tickDelta);

        class_4587 matrices = context.matrixStack();
        if (matrices == null) return;
        matrices.method_22903();
        // Camera-relative offset. The bar sits HEIGHT_ABOVE_HEAD above the hitbox top: 1.8 + 0.95
        // = 2.75 above the feet.
        matrices.method_22904(
                targetPos.field_1352 - cameraPos.field_1352,
                targetPos.field_1351 + target.method_17682() + HEIGHT_ABOVE_HEAD - cameraPos.field_1351,
                targetPos.field_1350 - cameraPos.field_1350);
        // Rotates by the camera orientation so the bar always faces the viewer.
        matrices.method_22907(context.camera().method_23767());
        // Negative X and Y make +y point down, like screen space. The 34-unit bar is 34 × 0.025 =
        // 0.85 blocks wide.
        matrices.method_22905(-SCALE, -SCALE, SCALE);

        int col = TargetTracker.color();
        // Splits 0xRRGGBB into 0..1 channels. Example: 0xFF3B30 gives 1.0, 0.23, 0.19.
        float r = ((col >> 16) & 0xFF) / 255f;
        float g = ((col >> 8) & 0xFF) / 255f;
        float b = (col & 0xFF) / 255f;

        float fraction = TargetTracker.getRemainingFraction();
        Matrix4f matrix = matrices.method_23760().method_23761();

        drawBar(matrix, fraction, r, g, b);
        drawLabel(client, matrices, col);

        // Pairs with the push above; every early return happens before that push.
        matrices.method_22909();
    }

    private static void drawBar(Matrix4f matrix, float fraction, float r, float g, float b) {
        // Half width, so the bar is centered on x = 0.
        float w = BAR_WIDTH / 2f;

        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        // Depth writes are off so the translucent quads don't hide what is drawn after them. The
        // changed states are restored at the end of this method.
        RenderSystem.depthMask(false);

        class_287 buffer = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        // Border, background and fill share z = 0 and are drawn in this order, so later quads
        // paint over earlier ones.
        rect(buffer, matrix, -w - BORDER, -BORDER, w + BORDER, BAR_HEIGHT + BORDER, 0f, 0f, 0f, 0.55f);

        rect(buffer, matrix, -w, 0, w, BAR_HEIGHT, 0.10f, 0.10f, 0.12f, 0.8f);

        if (fraction > 0f) {
            // The fill grows from the left edge. Fraction 0.5 puts its right edge at x = 0.
            rect(buffer, matrix, -w, 0, -w + BAR_WIDTH * fraction, BAR_HEIGHT, r, g, b, 0.95f);
        }

        class_9801 built = buffer.method_60794();
        if (built != null) class_286.method_43433(built);

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private static void drawLabel(class_310 client, class_4587 matrices, int col) {
        String text = String.format(Locale.ROOT, "%.1fs", TargetTracker.getRemainingSeconds());
        class_327 tr = client.field_1772;

        matrices.method_22903();
        matrices.method_22905(TEXT_SCALE, TEXT_SCALE, TEXT_SCALE);
        // Centers the text horizontally on the bar.
        float x = -tr.method_1727(text) / 2f;
        // one line of text above the bar, in scaled text space
        float y = -2.5f - tr.field_2000;

        class_4597.class_4598 vc = client.method_22940().method_23000();
        // col has no alpha byte, so full opacity is ORed in to keep the text visible.
        tr.method_27521(text, x, y, 0xFF000000 | col, true,
                matrices.method_23760().method_23761(), vc,
                class_327.class_6415.field_33993, 0, 15728880); // full brightness
        // Draws the buffered text now rather than at a later flush.
        vc.method_22993();

        matrices.method_22909();
    }

    private static void rect(class_287 bb, Matrix4f m,
                             float x1, float y1, float x2, float y2,
                             float r, float g, float b, float a) {
        // Four corners per quad, emitted in a consistent winding.
        bb.method_22918(m, x1, y1, 0).method_22915(r, g, b, a);
        bb.method_22918(m, x1, y2, 0).method_22915(r, g, b, a);
        bb.method_22918(m, x2, y2, 0).method_22915(r, g, b, a);
        bb.method_22918(m, x2, y1, 0).method_22915(r, g, b, a);
    }
}

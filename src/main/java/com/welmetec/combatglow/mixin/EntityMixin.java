package com.welmetec.combatglow.mixin;

import com.welmetec.combatglow.TargetTracker;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class EntityMixin {

    /**
     * Vanilla's glowing render path asks every entity what color its
     * outline should be. When TargetTracker says this entity is our active
     * target, replace that color with our own (white, or bright-red when
     * the timer is about to run out). We never cancel rendering.
     */
    @Inject(method = "method_22861", at = @At("HEAD"), cancellable = true)
    private void combatglow$outlineColor(CallbackInfoReturnable<Integer> cir) {
        class_1297 self = (class_1297) (Object) this;
        // Runs for every entity queried. shouldGlow rejects on the identity check first, and when
        // it returns false the vanilla return value stays untouched.
        if (TargetTracker.shouldGlow(self)) {
            cir.setReturnValue(TargetTracker.color());
        }
    }
}

package com.welmetec.combatglow.mixin;

import com.welmetec.combatglow.TargetTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    /**
     * Fires at the start of every attack the local player makes on an
     * entity (usually a player during PvP). `player` is our client-side
     * player and `target` is the entity being hit.
     */
    @Inject(method = "method_2918", at = @At("HEAD"))
    private void combatglow$onAttackEntity(class_1657 player,
                                           class_1297 target,
                                           CallbackInfo ci) {
        // Injected at HEAD, so this runs before the attack is processed. Any entity can be passed,
        // because onAttack drops non-players and the local player.
        TargetTracker.onAttack(target);
    }
}

/*
 * Routes every tab-list name lookup to TabRenderer.getPlayerName, which receives the entry before
 * the original method body runs.
 */
package com.veltetec.ubiutils.mixins;

import com.veltetec.ubiutils.utils.TabRenderer;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_355.class)
public abstract class PlayerListHudMixin {

    @Inject(method = "method_1918", at = @At("HEAD"), cancellable = true)
    private void overridePlayerName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        // Setting a return value in this cancellable HEAD injection returns it at once, so the
        // original name logic is skipped for every entry.
        cir.setReturnValue(TabRenderer.getPlayerName(entry));
    }
}

/*
 * Trims the chat HUD's message list after each message is added, so its length follows
 * ChatPlus.getMaxMessages rather than a fixed cap.
 */
package com.veltetec.ubiutils.mixins;

import com.veltetec.ubiutils.modules.ChatPlus;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class ChatHudMixin {
    @Shadow @Final private List<class_303> field_2061;

    @Inject(method = "method_1812(Lnet/minecraft/class_2561;)V", at = @At("TAIL"))
    private void extendChatHistory(class_2561 message, CallbackInfo ci) {
        int max = ChatPlus.getMaxMessages();
        // Removes the entry at index 0 once per call; for example, size 1001 with max 1000 goes
        // back to 1000.
        if (field_2061.size() > max) {
            field_2061.remove(0);
        }
    }
}

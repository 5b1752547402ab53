// Stand-in for Mixin's CallbackInfoReturnable: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    public void setReturnValue(R returnValue) {
    }
}

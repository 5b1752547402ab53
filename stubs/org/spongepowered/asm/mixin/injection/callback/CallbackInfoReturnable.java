// Stand-in for Mixin's CallbackInfoReturnable: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public void setReturnValue(R returnValue) {
        this.returnValue = returnValue;
    }
}

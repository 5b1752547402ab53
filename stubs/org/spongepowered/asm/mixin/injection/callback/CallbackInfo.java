// Stand-in for Mixin's CallbackInfo: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Has no cancel(), unlike Mixin's CallbackInfo.
 */
public class CallbackInfo {
}

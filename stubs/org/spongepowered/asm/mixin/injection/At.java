// Stand-in for Mixin's @At: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}

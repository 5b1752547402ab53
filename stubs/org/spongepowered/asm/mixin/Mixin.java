// Stand-in for Mixin's @Mixin: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    /**
     * Required here; Mixin's own value defaults to empty.
     */
    Class<?>[] value();
}

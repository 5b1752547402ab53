// Stand-in for Mixin's @Final: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin;

public @interface Final {
}

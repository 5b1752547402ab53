// Stand-in for Mixin's @Shadow: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin;

/**
 * Lacks Mixin's prefix and aliases elements.
 */
public @interface Shadow {
}

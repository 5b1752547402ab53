// Stand-in for Mixin's @Inject: compiles the mod's mixins; no weaver applies them here.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();

    boolean cancellable() default false;
}

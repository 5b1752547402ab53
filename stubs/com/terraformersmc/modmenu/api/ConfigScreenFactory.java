// Stand-in for ModMenu's ConfigScreenFactory: makes a mod's config screen over a parent screen.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

@FunctionalInterface
public interface ConfigScreenFactory<T extends class_437> {
    T create(class_437 parent);
}

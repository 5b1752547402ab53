// Stand-in for Cloth Config's BooleanListEntry: a yes/no toggle.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    public BooleanListEntry(class_2561 label, boolean value) {
        super(label, value);
    }
}

// Stand-in for Cloth Config's IntegerSliderEntry: a whole number that stays within the slider's min and max.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    private final int min;
    private final int max;

    public IntegerSliderEntry(class_2561 label, int value, int min, int max) {
        super(label, value);
        this.min = min;
        this.max = max;
        setValue(value);
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(min, Math.min(value, max)));
    }
}

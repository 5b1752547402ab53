// Stand-in for Cloth Config's AbstractConfigListEntry: one entry of a config screen, with a value the user can change
// (none for a text description), handed to its save consumer on save.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    public final class_2561 label;
    private T value;
    Consumer<T> saveConsumer;

    public AbstractConfigListEntry(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}

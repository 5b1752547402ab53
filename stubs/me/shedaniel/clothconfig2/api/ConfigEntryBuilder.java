// Stand-in for Cloth Config's ConfigEntryBuilder: starts the entries of a config screen.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public FieldBuilder<Object, AbstractConfigListEntry<Object>> startTextDescription(class_2561 text) {
        return new FieldBuilder<>(new AbstractConfigListEntry<>(text, null));
    }

    public FieldBuilder<Boolean, BooleanListEntry> startBooleanToggle(class_2561 label, boolean value) {
        return new FieldBuilder<>(new BooleanListEntry(label, value));
    }

    public FieldBuilder<Integer, IntegerSliderEntry> startIntSlider(class_2561 label, int value, int min, int max) {
        return new FieldBuilder<>(new IntegerSliderEntry(label, value, min, max));
    }

    public static class FieldBuilder<T, E extends AbstractConfigListEntry<T>> {
        private final E entry;

        FieldBuilder(E entry) {
            this.entry = entry;
        }

        public FieldBuilder<T, E> setDefaultValue(T value) {
            return this; // no reset button here
        }

        public FieldBuilder<T, E> setSaveConsumer(Consumer<T> consumer) {
            // Sets the consumer on the entry that already exists, so it applies even after
            // build().
            entry.saveConsumer = consumer;
            return this;
        }

        public FieldBuilder<T, E> setTooltipSupplier(Supplier<Optional<class_2561[]>> supplier) {
            return this; // no tooltips here
        }

        /**
         * Returns the same entry on each call; Cloth Config's builders make a new one each time.
         */
        public E build() {
            return entry;
        }
    }
}

// Stand-in for Cloth Config's config screen: its categories in order, and the Save button.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    public final class_2561 title;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Save: each entry hands its value to its save consumer, then the saving runnable runs. */
    public void saveAll() {
        categories.forEach(category -> category.entries.forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
    }
}

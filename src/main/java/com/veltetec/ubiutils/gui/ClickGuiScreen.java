/*
 * Builds the Cloth Config settings screen: module toggles, two value sliders, and the gamemode
 * history with a clear control. create first reloads moduleStates from UbiConfig and uses those
 * values as each toggle's starting state. Each toggle's save consumer writes its edit back into
 * moduleStates and flips a module whose live state differs. The saving runnable saveConfig then
 * writes every stored state and both slider values to UbiConfig. moduleStates is the only state
 * shared across these steps, and it is rebuilt on every open.
 */
package com.veltetec.ubiutils.gui;

import com.veltetec.ubiutils.UbiUtils;
import com.veltetec.ubiutils.config.UbiConfig;
import com.veltetec.ubiutils.modules.ChatPlus;
import com.veltetec.ubiutils.modules.ToggleableModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ClickGuiScreen {
    /**
     * Keyed by module display name, which is also the UbiConfig key that saveConfig writes each
     * value under.
     */
    private static final Map<String, Boolean> moduleStates = new HashMap<>();

    private ClickGuiScreen() {}

    public static class_437 create(class_437 parent) {
        // Must run before the loops below, because savedState reads moduleStates; without it the
        // map would hold the previous open's values or be empty.
        loadConfig();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("UBI-UTILS"))
                .setTransparentBackground(true)
                .setSavingRunnable(ClickGuiScreen::saveConfig);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory modulesCategory = builder.getOrCreateCategory(class_2561.method_43470("Modules"));

        modulesCategory.addEntry(entryBuilder
                .startTextDescription(class_2561.method_43470("§lModules:"))
                .build());

        for (ToggleableModule module : UbiUtils.MODULES) {
            // loadConfig puts an entry for every module in MODULES, so the isEnabled fallback only
            // covers a module missing from the map.
            boolean savedState = moduleStates.getOrDefault(module.getName(), module.isEnabled());

            // The reset default is the module's current live state, not the saved one, so
            // resetting restores whatever is running now.
            BooleanListEntry entry = entryBuilder
                    .startBooleanToggle(class_2561.method_43470(module.getName()), savedState)
                    .setDefaultValue(module.isEnabled())
                    .setSaveConsumer(value -> {
                        // Records the choice for saveConfig and toggles only on a mismatch, so
                        // saving an unchanged screen leaves modules alone. For example, live false
                        // and toggle left true means toggle() runs once.
                        moduleStates.put(module.getName(), value);
                        if (value != module.isEnabled()) {
                            module.toggle();
                        }
                    })
                    .setTooltipSupplier(() -> Optional.of(new class_2561[]{class_2561.method_43470(module.getDescription())}))
                    .build();

            // Only these two names reach the top section; any other module's entry built here is
            // discarded, and the Misc loop below adds its four by name.
            switch (module.getName()) {
                case "Gamemode Notifier" -> modulesCategory.addEntry(entry);
                case "Tab Integration" -> modulesCategory.addEntry(entry);
            }
        }

        modulesCategory.addEntry(entryBuilder
                .startTextDescription(class_2561.method_43470("§lMisc:"))
                .build());

        // Fixes the Misc order; a name not found in MODULES is skipped by the continue below.
        for (String name : new String[]{"Notification History", "No Weather", "Chat Plus", "AutoReconnect"}) {
            ToggleableModule module = UbiUtils.MODULES.stream()
                    .filter(m -> m.getName().equals(name))
                    .findFirst()
                    .orElse(null);
            if (module == null) continue;

            boolean savedState = moduleStates.getOrDefault(module.getName(), module.isEnabled());

            BooleanListEntry entry = entryBuilder
                    .startBooleanToggle(class_2561.method_43470(module.getName()), savedState)
                    .setDefaultValue(module.isEnabled())
                    .setSaveConsumer(value -> {
                        moduleStates.put(module.getName(), value);
                        if (value != module.isEnabled()) {
                            module.toggle();
                        }
                    })
                    .setTooltipSupplier(() -> Optional.of(new class_2561[]{class_2561.method_43470(module.getDescription())}))
                    .build();

            modulesCategory.addEntry(entry);

            // The slider appears only when Chat Plus was saved as on at open time. Switching it on
            // in this screen shows the slider on the next open.
            if (module.getName().equals("Chat Plus") && savedState) {
                // The 1000 to 3000 range matches the clamp in ChatPlus.setMaxMessages, and the
                // starting value is the current static maxMessages.
                IntegerSliderEntry slider = entryBuilder
                        .startIntSlider(class_2561.method_43470("  §8Chat History Length"), ChatPlus.getMaxMessages(), 1000, 3000)
                        .setDefaultValue(1000)
                        .setSaveConsumer(ChatPlus::setMaxMessages)
                        .setTooltipSupplier(() -> Optional.of(new class_2561[]{class_2561.method_43470("Number of chat lines stored (1000–3000)")}))
                        .build();
                modulesCategory.addEntry(slider);
            }

            // Same pattern for the reconnect delay, limited to 1–10 seconds like the clamp in
            // AutoReconnect.setDelay.
            if (module.getName().equals("AutoReconnect") && savedState) {
                IntegerSliderEntry slider = entryBuilder
                        .startIntSlider(class_2561.method_43470("  §8Reconnect Delay (s)"), UbiUtils.AUTO_RECONNECT.getDelay(), 1, 10)
                        .setDefaultValue(5)
                        .setSaveConsumer(UbiUtils.AUTO_RECONNECT::setDelay)
                        .setTooltipSupplier(() -> Optional.of(new class_2561[]{class_2561.method_43470("Delay before reconnecting after disconnect (1–10 seconds)")}))
                        .build();
                modulesCategory.addEntry(slider);
            }
        }

        ConfigCategory historyCategory = builder.getOrCreateCategory(class_2561.method_43470("History"));
        // Lines arrive newest first because readHistory reverses the file, and each one becomes
        // its own text entry.
        List<String> lines = UbiUtils.NOTIFICATION_HISTORY.readHistory();

        if (lines.isEmpty()) {
            historyCategory.addEntry(entryBuilder
                    .startTextDescription(class_2561.method_43470("No history recorded yet."))
                    .build());
        } else {
            for (String line : lines) {
                historyCategory.addEntry(entryBuilder
                        .startTextDescription(class_2561.method_43470(line))
                        .build());
            }
        }

        historyCategory.addEntry(entryBuilder.startTextDescription(class_2561.method_43470(" ")).build());
        // Works as a one-shot button: the toggle always starts false, and saving with it set to
        // true deletes the history file. The listing above stays until the screen is built again.
        historyCategory.addEntry(entryBuilder
                .startBooleanToggle(class_2561.method_43470("§cClear history"), false)
                .setTooltipSupplier(() -> Optional.of(new class_2561[]{class_2561.method_43470("Deletes saved gamemode switch logs for this world/server")}))
                .setDefaultValue(false)
                .setSaveConsumer(clicked -> {
                    if (clicked) {
                        UbiUtils.NOTIFICATION_HISTORY.clearHistory();
                        class_310 mc = class_310.method_1551();
                        // The confirmation line is skipped when field_1724 is null; the file is
                        // deleted either way.
                        if (mc.field_1724 != null) {
                            mc.field_1724.method_7353(class_2561.method_43470("§0§l[UBI]§f History cleared."), false);
                        }
                    }
                })
                .build()
        );

        return builder.build();
    }

    /**
     * clear drops names left from earlier opens. Each module then gets its saved value, with its
     * live state as the default when no key is stored.
     */
    private static void loadConfig() {
        moduleStates.clear();
        for (ToggleableModule module : UbiUtils.MODULES) {
            moduleStates.put(module.getName(), UbiConfig.getSetting(module.getName(), module.isEnabled()));
        }
    }

    /**
     * Each setSetting call rewrites the properties file, so one save writes it once per stored
     * module plus twice more.
     */
    private static void saveConfig() {
        for (Map.Entry<String, Boolean> entry : moduleStates.entrySet()) {
            UbiConfig.setSetting(entry.getKey(), entry.getValue());
        }
        // The slider consumers already applied their values to ChatPlus and AutoReconnect, so
        // these calls read the clamped results back for storage.
        UbiConfig.setSetting("Chat History Length", ChatPlus.getMaxMessages());
        UbiConfig.setSetting("Reconnect Delay", UbiUtils.AUTO_RECONNECT.getDelay());
    }
}

/*
 * Client entry point that creates the six module singletons and, at startup, restores their saved
 * state, registers the commands and sets up the GUI hotkey. Initialisation first creates the
 * config directory, then registers the commands and loads UbiConfig. After that it applies the
 * saved enabled flags, chat history length and reconnect delay. Finally it registers the GUI key
 * and a tick handler. The GUI key lives in a static field that UbiCommands can replace or clear
 * through the accessors.
 */
package com.veltetec.ubiutils;

import com.veltetec.ubiutils.config.UbiConfig;
import com.veltetec.ubiutils.gui.ClickGuiScreen;
import com.veltetec.ubiutils.modules.AutoReconnect;
import com.veltetec.ubiutils.modules.ChatPlus;
import com.veltetec.ubiutils.modules.GamemodeNotifier;
import com.veltetec.ubiutils.modules.NoWeather;
import com.veltetec.ubiutils.modules.NotificationHistory;
import com.veltetec.ubiutils.modules.TabIntegration;
import com.veltetec.ubiutils.modules.ToggleableModule;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

public class UbiUtils implements ClientModInitializer {

    /**
     * A relative path, so it resolves against the process working directory.
     */
    public static final Path CONFIG_DIR = Paths.get("config", "ubiutils");

    public static final GamemodeNotifier GAMEMODE_NOTIFIER = new GamemodeNotifier();
    public static final TabIntegration TAB_INTEGRATION = new TabIntegration();
    public static final ChatPlus CHAT_PLUS = new ChatPlus();
    public static final NoWeather NO_WEATHER = new NoWeather();
    public static final NotificationHistory NOTIFICATION_HISTORY = new NotificationHistory();
    public static final AutoReconnect AUTO_RECONNECT = new AutoReconnect();

    /**
     * An immutable list; its order decides which module wins a name lookup in ubi-toggle.
     */
    public static final List<ToggleableModule> MODULES = List.of(
        GAMEMODE_NOTIFIER,
        TAB_INTEGRATION,
        CHAT_PLUS,
        NO_WEATHER,
        NOTIFICATION_HISTORY,
        AUTO_RECONNECT
    );

    private static class_304 openGuiKey;

    @Override
    public void onInitializeClient() {
        // A failure to create the directory is ignored, and initialisation continues.
        try {
            Files.createDirectories(CONFIG_DIR);
        } catch (IOException ignored) {
        }

        UbiCommands.register();
        // The config must be loaded before the loop below reads saved states from it.
        UbiConfig.loadConfig();

        for (ToggleableModule module : MODULES) {
            // The module's current state is the default, so a module with no saved entry keeps its
            // default; toggle runs only when the saved value differs.
            boolean savedState = UbiConfig.getSetting(module.getName(), module.isEnabled());
            if (savedState != module.isEnabled()) {
                module.toggle();
            }
        }
        ChatPlus.setMaxMessages(UbiConfig.getSetting("Chat History Length", ChatPlus.getMaxMessages()));
        AUTO_RECONNECT.setDelay(UbiConfig.getSetting("Reconnect Delay", AUTO_RECONNECT.getDelay()));

        // 260 is the GLFW key code for Insert
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.ubiutils.open_gui",
            260,
            class_304.class_11900.field_62556
        ));

        // Runs at the end of every client tick. The key is polled only while it is non-null, and
        // auto reconnect ticks whether or not a key is set.
        ClientTickEvents.END_CLIENT_TICK.register(clientInstance -> {
            if (openGuiKey != null && openGuiKey.method_1436()) {
                openClickGui();
            }
            AUTO_RECONNECT.tick();
        });
    }

    public static void openClickGui() {
        class_310 client = class_310.method_1551();
        // Opening the GUI is skipped when there is no client or field_1724 is null.
        if (client == null || client.field_1724 == null) {
            return;
        }
        // The current field_1755 is passed to ClickGuiScreen.create along with opening the new
        // screen.
        client.method_1507(ClickGuiScreen.create(client.field_1755));
    }

    public static class_304 getOpenGuiKey() {
        return openGuiKey;
    }

    /**
     * Passing null disables the hotkey, because the tick handler checks for null first.
     */
    public static void setOpenGuiKey(class_304 newKey) {
        openGuiKey = newKey;
    }
}

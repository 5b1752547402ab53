/*
 * At the end of each client tick, while enabled and a player and connection exist, records the
 * method_2958 value of every non-phantom list entry, keyed by profile id. getStoredGamemode reads
 * from this map. Toggling saves the setting, posts a chat message, and clears the map when turned
 * off.
 */
package com.veltetec.ubiutils.modules;

import com.veltetec.ubiutils.config.UbiConfig;
import com.veltetec.ubiutils.utils.NameResolver;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_640;

public class TabIntegration extends ToggleableModule {
    private static final class_310 client = class_310.method_1551();

    private final Map<String, class_1934> playerGamemodes = new HashMap<>();

    public TabIntegration() {
        super("Tab Integration", "Shows player gamemodes in Tab", UbiConfig.getSetting("Tab Integration", true));

        ClientTickEvents.END_CLIENT_TICK.register(clientInstance -> {
            // Both field_1724 and field_3944 are dereferenced below, so the tick is skipped until
            // they exist.
            if (!enabled || client.field_1724 == null || client.field_1724.field_3944 == null) return;

            for (class_640 entry : client.field_1724.field_3944.method_2880()) {
                if (NameResolver.isPhantom(entry)) continue;

                String key = NameResolver.key(entry);
                class_1934 current = entry.method_2958();

                // A new key is stored and null is returned. An existing key is left unchanged and
                // its old value is returned, so the next check overwrites it only when the value
                // differs.
                class_1934 previous = playerGamemodes.putIfAbsent(key, current);

                if (previous != null && previous != current) {
                    playerGamemodes.put(key, current);
                }
            }
        });
    }

    public class_1934 getStoredGamemode(class_640 entry) {
        String key = NameResolver.key(entry);
        // Ids never recorded, such as all ids after disabling, fall back to the entry's live
        // value.
        return playerGamemodes.getOrDefault(key, entry.method_2958());
    }

    @Override
    public void toggle() {
        super.toggle();
        UbiConfig.setSetting(getName(), enabled);
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("§0§l[UBI]§f Tab Integration: " + (enabled ? "§dEnabled" : "§dDisabled")), false);
        }
        if (!enabled) playerGamemodes.clear();
    }
}

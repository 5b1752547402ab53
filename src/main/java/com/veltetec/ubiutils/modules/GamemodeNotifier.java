/*
 * Checks tab-list game modes on every client tick and posts a coloured [UBI] line when someone's
 * mode changes. Other entries are tracked in playerGamemodes by NameResolver.key, and the local
 * mode separately through lastSelfMode. Both are reset on each join, so the first reading on a
 * server never counts as a change. Turning the module off clears the per-player map, so it is
 * rebuilt silently when turned back on.
 */
package com.veltetec.ubiutils.modules;

import com.veltetec.ubiutils.utils.NameResolver;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_640;

public class GamemodeNotifier extends ToggleableModule {
    private static final class_310 client = class_310.method_1551();
    /**
     * Holds the last seen mode per player key; entries are only removed by the join reset and by
     * disabling.
     */
    private final Map<String, class_1934> playerGamemodes = new HashMap<>();
    private class_1934 lastSelfMode = null;

    public GamemodeNotifier() {
        super("Gamemode Notifier", "Notifies when someone switches gamemode", true);

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            playerGamemodes.clear();
            lastSelfMode = null;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing is tracked while disabled or before field_1724 and its field_3944 exist.
            if (!enabled || client.field_1724 == null || client.field_1724.field_3944 == null) return;

            for (class_640 entry : client.field_1724.field_3944.method_2880()) {
                // Skips phantom entries and the entry whose key equals field_1724.method_5667() as
                // a string, since that mode is handled through lastSelfMode below.
                if (NameResolver.isPhantom(entry) || NameResolver.key(entry).equals(client.field_1724.method_5667().toString())) continue;

                String key = NameResolver.key(entry);
                String name = NameResolver.resolve(entry);
                class_1934 current = entry.method_2958();

                // putIfAbsent stores a first sighting and returns null, so a new player never
                // triggers a message. Later ticks get the stored mode back: if [Survival] is
                // stored and [Creative] is seen now, the map is updated and one message is sent.
                class_1934 previous = playerGamemodes.putIfAbsent(key, current);
                if (previous != null && previous != current) {
                    playerGamemodes.put(key, current);
                    sendGamemodeChangeMessage(name, previous, current);
                }
            }

            class_1934 selfMode = client.field_1761 != null ? client.field_1761.method_2920() : null;
            // A previous reading is required, so the first tick after a join only records the
            // mode. A null field_1761 sets lastSelfMode back to null below.
            if (selfMode != null && lastSelfMode != null && selfMode != lastSelfMode) {
                String selfName = client.field_1724.method_5477().getString();
                sendGamemodeChangeMessage(selfName, lastSelfMode, selfMode);
            }
            lastSelfMode = selfMode;
        });
    }

    private void sendGamemodeChangeMessage(String playerName, class_1934 from, class_1934 to) {
        if (client.field_1724 == null) return;

        // Each of the four constants maps to a coloured tag, the same table used in
        // NotificationHistory.tag.
        String fromTag = switch (from) {
            case field_9215 -> "§b[Survival]";
            case field_9220 -> "§d[Creative]";
            case field_9216 -> "§3[Adventure]";
            case field_9219 -> "§5[Spectator]";
        };

        String toTag = switch (to) {
            case field_9215 -> "§b[Survival]";
            case field_9220 -> "§d[Creative]";
            case field_9216 -> "§3[Adventure]";
            case field_9219 -> "§5[Spectator]";
        };

        String message = "§0§l[UBI]§r§e " + playerName + "§r " + fromTag + "§r switched to " + toTag;
        client.field_1724.method_7353(class_2561.method_43470(message), false);
    }

    @Override
    public void toggle() {
        super.toggle();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                    class_2561.method_43470("§0§l[UBI]§f Gamemode Notifier: " + (enabled ? "§dEnabled" : "§dDisabled")),
                    false
            );
        }
        // Clearing on disable makes the next enable treat every player as newly seen, so changes
        // made while off are not reported.
        if (!enabled) {
            playerGamemodes.clear();
        }
    }
}

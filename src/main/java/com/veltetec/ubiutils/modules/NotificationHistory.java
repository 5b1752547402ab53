/*
 * Appends a timestamped line to one history.log whenever a tab-list entry's game mode or the local
 * mode changes, and reads or deletes that file for the settings screen. Change detection matches
 * GamemodeNotifier: first sightings only seed playerGamemodes, and both trackers reset on each
 * join. Each line carries the server id from getServerId, so a single file collects entries from
 * every server. readHistory returns lines newest first, and clearHistory removes the whole file.
 */
package com.veltetec.ubiutils.modules;

import com.veltetec.ubiutils.UbiUtils;
import com.veltetec.ubiutils.utils.NameResolver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_640;

public class NotificationHistory extends ToggleableModule {
    private static final class_310 client = class_310.method_1551();
    /**
     * Kept separate from GamemodeNotifier's map, so each module detects changes on its own and
     * only while it is enabled.
     */
    private final Map<String, class_1934> playerGamemodes = new HashMap<>();
    private class_1934 lastSelfMode = null;
    /**
     * Local time to the second, as returned by LocalDateTime.now in the system default zone.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public NotificationHistory() {
        super("Notification History", "Logs gamemode changes to a global history file", false);

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            playerGamemodes.clear();
            lastSelfMode = null;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!enabled || client.field_1724 == null || client.field_1724.field_3944 == null) return;

            for (class_640 entry : client.field_1724.field_3944.method_2880()) {
                if (NameResolver.isPhantom(entry) || NameResolver.key(entry).equals(client.field_1724.method_5667().toString())) continue;
                String key = NameResolver.key(entry);
                class_1934 current = entry.method_2958();

                // A first sighting returns null and is only recorded; a stored mode that differs
                // updates the map and logs exactly one line.
                class_1934 previous = playerGamemodes.putIfAbsent(key, current);
                if (previous != null && previous != current) {
                    playerGamemodes.put(key, current);
                    log(NameResolver.resolve(entry), previous, current);
                }
            }

            class_1934 selfMode = client.field_1761 != null ? client.field_1761.method_2920() : null;
            // As with the players above, a change is logged only once a previous reading exists
            // after the join reset.
            if (selfMode != null && lastSelfMode != null && selfMode != lastSelfMode) {
                log(client.field_1724.method_5477().getString(), lastSelfMode, selfMode);
            }
            lastSelfMode = selfMode;
        });
    }

    private void log(String name, class_1934 from, class_1934 to) {
        String time = LocalDateTime.now().format(FORMATTER);
        String server = getServerId();
        // The line has the shape [time] [server] name [From] switched to [To], and the § colour
        // codes stay in the file so the history view can show them.
        String msg = "[" + time + "] [" + server + "§r] §e" + name + "§r " + tag(from) + "§r switched to " + tag(to);

        try {
            Path file = getFile();
            // Creates the history folder on the first write; CREATE plus APPEND then adds to the
            // end of an existing file or starts a new one.
            Files.createDirectories(file.getParent());
            Files.writeString(file, msg + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A failed write is only printed, so that line is lost while the tick carries on.
            System.err.println("§0§l[UBI]§f Failed to write history: " + e.getMessage());
        }
    }

    private String tag(class_1934 mode) {
        return switch (mode) {
            case field_9215 -> "§b[Survival]";
            case field_9220 -> "§d[Creative]";
            case field_9216 -> "§3[Adventure]";
            case field_9219 -> "§5[Spectator]";
        };
    }

    /**
     * Tries three sources in order: method_1576's method_150 value prefixed with §d, the
     * method_1558 entry's field_3761 prefixed with §3, then the connection's socket address as
     * host:port. If none is available it returns §7unknown.
     */
    private String getServerId() {
        if (client.method_1576() != null) {
            return "§d" + client.method_1576().method_27728().method_150();
        }
        if (client.method_1558() != null) {
            return "§3" + client.method_1558().field_3761;
        }
        if (client.method_1562() != null &&
                client.method_1562().method_48296().method_10755() instanceof InetSocketAddress socket) {
            return "§3" + socket.getHostString() + ":" + socket.getPort();
        }
        return "§7unknown";
    }

    private Path getFile() {
        return UbiUtils.CONFIG_DIR.resolve("history").resolve("history.log");
    }

    /**
     * Reverses the file order so the newest appended line comes first. A missing file or a read
     * error both give an empty list, which the screen shows as no history.
     */
    public List<String> readHistory() {
        Path file = getFile();
        if (!Files.exists(file)) return Collections.emptyList();

        try {
            List<String> lines = Files.readAllLines(file);
            Collections.reverse(lines);
            return lines;
        } catch (IOException e) {
            System.err.println("[UBI] Failed to read history: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * Deletes the single shared file, so history from every server goes at once; the next log call
     * creates it again.
     */
    public void clearHistory() {
        try {
            Path file = getFile();
            if (Files.exists(file)) {
                Files.delete(file);
            }
        } catch (IOException e) {
            System.err.println("§0§l[UBI]§f Failed to clear history: " + e.getMessage());
        }
    }
}

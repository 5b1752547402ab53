/*
 * Keeps its own copy of incoming game messages, capped at maxMessages, and replays them into the
 * chat HUD on each join while enabled. maxMessages is static and shared with ChatHudMixin and the
 * settings screen.
 */
package com.veltetec.ubiutils.modules;

import java.util.LinkedList;
import java.util.List;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class ChatPlus extends ToggleableModule {
    /**
     * Ordered oldest first; the removal at capacity keeps the list at maxMessages entries.
     */
    private static final List<class_2561> chatHistory = new LinkedList<>();
    private static int maxMessages = 1000;

    public ChatPlus() {
        super("Chat Plus", "Increases chat history length", false);

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // The list is never cleared, so messages are replayed on every join and carry across
            // servers.
            if (!enabled || chatHistory.isEmpty()) return;

            for (class_2561 msg : chatHistory) {
                client.field_1705.method_1743().method_1812(msg);
            }
        });

        ClientReceiveMessageEvents.ALLOW_GAME.register((message, sender) -> {
            if (!enabled) return true;
            if (chatHistory.size() >= maxMessages) {
                // One removal before each add keeps the size at the cap; for example, 1000 stays
                // 1000.
                chatHistory.removeFirst();
            }
            chatHistory.add(message);
            // Returning true lets every message through, whether or not it was recorded.
            return true;
        });
    }

    public static int getMaxMessages() {
        return maxMessages;
    }

    public static void setMaxMessages(int value) {
        // Out-of-range values are clamped; for example, 500 becomes 1000 and 5000 becomes 3000.
        if (value < 1000) value = 1000;
        if (value > 3000) value = 3000;
        maxMessages = value;
    }

    @Override
    public void toggle() {
        super.toggle();
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                    class_2561.method_43470("§0§l[UBI]§f Chat Plus: " + (enabled ? "§dEnabled" : "§dDisabled")),
                    false
            );
        }
    }
}

/*
 * Reconnects to the remembered server a set number of seconds after the disconnect screen appears.
 * tick must be called repeatedly: while connected it records method_1558's entry, on the first
 * tick showing the disconnect screen it starts a timer, and once the delay has passed it calls
 * reconnect.
 */
package com.veltetec.ubiutils.modules;

import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_639;
import net.minecraft.class_642;

public class AutoReconnect extends ToggleableModule {
    private static final class_310 client = class_310.method_1551();
    private class_642 lastServer = null;
    /**
     * 0 means no timer is running; otherwise it holds the wall-clock millis when the disconnect
     * screen was first seen.
     */
    private long disconnectTime = 0;
    private int reconnectDelay = 5;

    public AutoReconnect() {
        super("AutoReconnect", "Reconnects automatically after disconnect (up to 10s delay)", false);
    }

    public void setDelay(int seconds) {
        // Clamps to 1–10; for example, 0 becomes 1 and 15 becomes 10.
        this.reconnectDelay = Math.max(1, Math.min(seconds, 10));
    }

    public int getDelay() {
        return reconnectDelay;
    }

    public void tick() {
        if (!enabled) return;

        // While connected, the entry is refreshed and any pending timer is cleared.
        if (client.method_1558() != null) {
            lastServer = client.method_1558();
            disconnectTime = 0;
            return;
        }

        class_437 current = client.field_1755;
        // The disconnect screen is recognised by its class
        if (current instanceof class_419) {
            // With no remembered server there is nothing to reconnect to, so the screen is left
            // alone.
            if (lastServer == null) return;

            if (disconnectTime == 0) {
                disconnectTime = System.currentTimeMillis();
            } else {
                long elapsed = System.currentTimeMillis() - disconnectTime;
                // With a delay of 5, the first disconnect-screen tick stores the time and
                // reconnect fires on the first tick at least 5000 ms later. Resetting to 0
                // restarts the wait if the disconnect screen shows again.
                if (elapsed >= reconnectDelay * 1000L) {
                    reconnect();
                    disconnectTime = 0;
                }
            }
        } else {
            disconnectTime = 0;
        }
    }

    private void reconnect() {
        if (lastServer == null) return;

        class_639 address = class_639.method_2950(lastServer.field_3761);
        // Reuses the current screen as the parent when it is already a class_500; otherwise a new
        // one is built.
        class_412.method_36877(client.field_1755 instanceof class_500 ? client.field_1755 : new class_500(null),
                client,
                address,
                lastServer,
                false,
                null);
    }
}

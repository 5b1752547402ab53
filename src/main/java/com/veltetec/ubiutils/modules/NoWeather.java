/*
 * While enabled, zeroes two world values through method_8519 and method_8496 on every tick in
 * which method_8419 is true, in line with its description of clear weather on the client. The
 * on/off state is read from UbiConfig under the module name when the module is built, and each
 * toggle writes it straight back.
 */
package com.veltetec.ubiutils.modules;

import com.veltetec.ubiutils.config.UbiConfig;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class NoWeather extends ToggleableModule {
    public NoWeather() {
        super("No Weather", "Sets weather to clear (client-side)", UbiConfig.getSetting("No Weather", false));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Ticks with a null field_1687 are skipped.
            if (client.field_1687 == null) return;
            if (enabled && client.field_1687.method_8419()) {
                client.field_1687.method_8519(0.0F);
                client.field_1687.method_8496(0.0F);
            }
        });
    }

    @Override
    public void toggle() {
        super.toggle();
        // Saved right after flipping, so the value the constructor reads from UbiConfig matches
        // the last toggle.
        UbiConfig.setSetting(getName(), enabled);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                    class_2561.method_43470("§0§l[UBI]§f No Weather: " + (enabled ? "§dEnabled" : "§dDisabled")),
                    false
            );
        }
    }
}

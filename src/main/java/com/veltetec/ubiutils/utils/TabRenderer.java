package com.veltetec.ubiutils.utils;

import com.veltetec.ubiutils.UbiUtils;

import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_640;

public final class TabRenderer {
    private TabRenderer() {}

    /**
     * Returns the text that should be shown in Tab for `entry`, including gamemode tag.
     */
    public static class_2561 getPlayerName(class_640 entry) {
        if (!UbiUtils.TAB_INTEGRATION.isEnabled()) {
            // vanilla: just return the original name
            return entry.method_2971() != null
                    ? entry.method_2971()
                    : class_2561.method_43470(entry.method_2966().name());
        }

        // Phantom entries get a fixed placeholder name.
        if (NameResolver.isPhantom(entry)) {
            return class_2561.method_43470("<phantom>");
        }

        // Real player: name followed by the gamemode tag
        String cleanName = entry.method_2971() != null
                ? entry.method_2971().getString()
                : NameResolver.resolve(entry);

        class_2561 nameText = class_2561.method_43470(cleanName);

        class_1934 gm = UbiUtils.TAB_INTEGRATION.getStoredGamemode(entry);
        String gmTag;

        // Switching on a null enum would throw, so an unknown gamemode gets a grey "[?]" tag.
        if (gm == null) {
            gmTag = "§7[?]";
        } else {
            gmTag = switch (gm) {
                case field_9215 -> "§b[GMS]";
                case field_9220 -> "§d[GMC]";
                case field_9216 -> "§3[GMA]";
                case field_9219 -> "§5[GMSP]";
            };
        }
        // Start from empty text so that the name and tag become siblings, e.g. "Steve" with
        // field_9220 gives "Steve §d[GMC]".
        class_5250 out = class_2561.method_43470("");
        // append name + small gamemode marker
        out.method_10852(nameText);
        out.method_10852(class_2561.method_43470(" " + gmTag));
        return out;
    }
}

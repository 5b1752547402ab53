package com.veltetec.ubiutils.utils;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_640;

public final class NameResolver {
    private NameResolver() {}

    /**
     * A "phantom" entry in the player list is a placeholder whose profile has
     * no name or the placeholder name "textures".
     */
    public static boolean isPhantom(class_640 entry) {
        GameProfile profile = entry.method_2966();
        String name = profile.name();
        // The comparison ignores case, so "TEXTURES" also counts as a placeholder.
        return name == null || "textures".equalsIgnoreCase(name);
    }

    public static String resolve(class_640 entry) {
        if (entry.method_2971() != null) {
            return strip(entry.method_2971().getString());
        }
        GameProfile profile = entry.method_2966();
        String name = profile.name();
        if (name != null && !"textures".equalsIgnoreCase(name)) return name;  // only a real profile name
        return "<phantom>";
    }

    public static String key(class_640 entry) {
        GameProfile profile = entry.method_2966();
        // The key is the profile id rather than the name, so it stays the same when the shown name
        // changes.
        return profile.id().toString();
    }

    private static String strip(String s) {
        // Each pattern drops one optional leading space plus its bracket tag, e.g. "Steve
        // [Creative]" becomes "Steve". The second pattern is greedy and cuts to the last "]".
        return s
                .replaceAll("\\s?\\[(Survival|Creative|Adventure|Spectator|\\?)]", "")  // plain gamemode brackets
                .replaceAll("\\s?\u00a7[aebd]\\[.*]", "");                            // coloured tags
    }
}

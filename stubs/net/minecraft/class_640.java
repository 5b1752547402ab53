// Stand-in for Minecraft's PlayerListEntry (class_640), plain: one entry of the tab list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    /**
     * Set directly here; the game updates these from tab-list packets.
     */
    public class_2561 displayName;
    public class_1934 gameMode;
    public int latency;

    public class_640(GameProfile profile, class_1934 gameMode, int latency) {
        this.profile = profile;
        this.gameMode = gameMode;
        this.latency = latency;
    }

    public GameProfile method_2966() {
        return profile;
    }

    public class_2561 method_2971() {
        return displayName;
    }

    public class_1934 method_2958() {
        return gameMode;
    }

    public int method_2959() {
        return latency;
    }
}

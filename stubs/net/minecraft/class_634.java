// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634), plain: the tab list and the connection.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    /**
     * Filled directly here; the game fills its tab list from server packets.
     */
    public final Map<UUID, class_640> playerList = new LinkedHashMap<>();
    private final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
    }

    public Collection<class_640> method_2880() {
        return playerList.values();
    }

    public class_640 method_2871(UUID id) {
        return playerList.get(id);
    }

    public class_2535 method_48296() {
        return connection;
    }
}

// Stand-in for Fabric API's ClientReceiveMessageEvents: ALLOW_GAME; a game message reaches the chat
// only when every listener allows it.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {
    public static final Event<AllowGame> ALLOW_GAME =
        new Event<>(listeners -> (message, overlay) -> listeners.stream().allMatch(l -> l.allowReceiveGameMessage(message, overlay)));

    @FunctionalInterface
    public interface AllowGame {
        boolean allowReceiveGameMessage(class_2561 message, boolean overlay);
    }
}

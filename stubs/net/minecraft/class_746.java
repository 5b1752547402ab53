// Stand-in for Minecraft's ClientPlayerEntity (class_746), plain: the local player.
package net.minecraft;

import java.util.UUID;

public class class_746 {
    public final class_634 field_3944;
    private final String name;
    private final UUID id;

    public class_746(String name, UUID id, class_634 networkHandler) {
        this.name = name;
        this.id = id;
        this.field_3944 = networkHandler;
    }

    public UUID method_5667() {
        return id;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /**
     * The overlay flag is ignored; Minecraft shows overlay messages above the hotbar, not in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().field_1705.method_1743().method_1812(message);
    }
}

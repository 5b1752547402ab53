// Stand-in for Minecraft's MinecraftClient (class_310), plain: the one client, whose state the example game sets.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    public class_642 currentServer;
    public class_634 networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Only stores the screen; Minecraft's setScreen also initialises the new one.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    public class_642 method_1558() {
        return currentServer;
    }

    public class_1132 method_1576() {
        return null; // the example game plays on a server, never in single player
    }

    public class_634 method_1562() {
        return networkHandler;
    }
}

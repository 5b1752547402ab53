// Stand-in for Minecraft's KeyBinding (class_304), plain: each binding counts the presses of its key that the game delivers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> BINDINGS = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, int code, class_11900 category) {
        this.code = code;
        BINDINGS.add(this);
    }

    /** The game delivers a press of the key with this GLFW code to every binding bound to it. */
    public static void press(int code) {
        BINDINGS.stream().filter(b -> b.code == code).forEach(b -> b.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(class_3675.name(code));
    }

    public static class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}

// Stand-in for Minecraft's InputUtil (class_3675), plain: keyboard keys by translation key ("key.keyboard.k") and GLFW code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_3675 {
    private static final String PREFIX = "key.keyboard.";
    private static final Map<String, Integer> CODES = new LinkedHashMap<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) CODES.put(String.valueOf(c), c - 'a' + 65);
        for (char c = '0'; c <= '9'; c++) CODES.put(String.valueOf(c), (int) c);
        for (int i = 1; i <= 25; i++) CODES.put("f" + i, 289 + i);
        CODES.put("space", 32);
        String[] named = {"escape", "enter", "tab", "backspace", "insert", "delete", "right", "left", "down", "up",
            "page.up", "page.down", "home", "end"};
        for (int i = 0; i < named.length; i++) CODES.put(named[i], 256 + i);
    }

    /**
     * Only "key.keyboard." names resolve here, and all others give -1; the game also resolves
     * "key.mouse." names.
     */
    public static class_306 method_15981(String translationKey) {
        return new class_306(translationKey.startsWith(PREFIX) ? CODES.getOrDefault(translationKey.substring(PREFIX.length()), -1) : -1);
    }

    /** The shown name of a key: "Insert", "K", "F6". */
    static String name(int code) {
        // "page.up" shows as "Page.up" here, where the game shows a translated name.
        return CODES.entrySet().stream().filter(e -> e.getValue() == code).map(Map.Entry::getKey).findFirst()
            .map(n -> Character.toUpperCase(n.charAt(0)) + n.substring(1)).orElse("Not bound");
    }

    public static class class_306 {
        private final int code;

        public class_306(int code) {
            this.code = code;
        }

        public int method_1444() {
            return code;
        }
    }
}

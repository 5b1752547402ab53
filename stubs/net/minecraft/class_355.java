// Stand-in for Minecraft's PlayerListHud (class_355), plain: the tab list's shown names (PlayerListHudMixin's target).
package net.minecraft;

public class class_355 {
    public class_2561 method_1918(class_640 entry) {
        // Unlike Minecraft, no team decoration or spectator styling is applied.
        return entry.method_2971() != null ? entry.method_2971() : class_2561.method_43470(entry.method_2966().name());
    }
}

// Stand-in for Minecraft's IntegratedServer (class_1132), plain: the single-player server.
package net.minecraft;

public interface class_1132 {
    class_5219 method_27728();
}

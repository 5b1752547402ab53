// Stand-in for Minecraft's MultiplayerScreen (class_500), plain.
package net.minecraft;

public class class_500 extends class_437 {
    /**
     * The parent is dropped; Minecraft's screen keeps it to return to.
     */
    public class_500(class_437 parent) {
    }
}

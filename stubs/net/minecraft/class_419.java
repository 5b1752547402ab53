// Stand-in for Minecraft's DisconnectedScreen (class_419), plain: shown when the connection to a server drops.
package net.minecraft;

public class class_419 extends class_437 {
}

// Stand-in for Minecraft's Screen (class_437), plain.
package net.minecraft;

public class class_437 {
}

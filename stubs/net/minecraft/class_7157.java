// Stand-in for Minecraft's CommandRegistryAccess (class_7157), plain: handed through, nothing called.
package net.minecraft;

public interface class_7157 {
}

// Stand-in for Minecraft's ChatHudLine (class_303), plain: one line of the chat.
package net.minecraft;

public record class_303(class_2561 content) {}

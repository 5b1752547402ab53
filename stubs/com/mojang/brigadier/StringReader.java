// Stand-in for Brigadier's StringReader: a typed line and how far it is read.
package com.mojang.brigadier;

public class StringReader {
    public final String string;
    public int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    /** Reads up to the next {@code end} character, or to the end of the line. */
    public String readUntil(char end) {
        int start = cursor;
        while (canRead() && string.charAt(cursor) != end) {
            cursor++;
        }
        return string.substring(start, cursor);
    }
}

// Stand-in for Brigadier's StringArgumentType: one word or a "quoted phrase", or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType {
    private StringArgumentType() {}

    public static ArgumentType<String> string() {
        return reader -> {
            if (!reader.canRead() || reader.string.charAt(reader.cursor) != '"') {
                return reader.readUntil(' ');
            }
            reader.cursor++;
            String phrase = reader.readUntil('"');
            if (!reader.canRead()) {
                throw new CommandSyntaxException("Unclosed quoted string");
            }
            reader.cursor++;
            return phrase;
        };
    }

    public static ArgumentType<String> greedyString() {
        return reader -> reader.readUntil('\n'); // a typed line has no line break: the rest of it
    }

    public static String getString(CommandContext<?> context, String name) {
        return (String) context.arguments.get(name);
    }
}

// Stand-in for Brigadier's CommandDispatcher: runs a typed line (no leading '/') through the registered
// command tree, and lists what Tab offers for a partly typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Brigadier's execute also takes a command source; this one takes none, so commands are given
     * no source.
     */
    public int execute(String input) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>();
        ArgumentBuilder<S> node = next(root, reader, context);
        while (reader.canRead()) {
            reader.cursor++; // the space after the last word
            node = next(node, reader, context);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(context);
    }

    /**
     * Brigadier's version takes a ParseResults rather than a raw line.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input) {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>();
        ArgumentBuilder<S> node = root;
        while (true) {
            int start = reader.cursor;
            try {
                ArgumentBuilder<S> child = next(node, reader, context);
                if (reader.canRead()) { // a finished word: go on with the next one
                    reader.cursor++;
                    node = child;
                    continue;
                }
            } catch (CommandSyntaxException ignored) {
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            // Literals are offered on a case-sensitive prefix match, whereas Brigadier compares
            // them lower-cased.
            for (ArgumentBuilder<S> child : node.children) {
                if (child.suggestions != null) {
                    child.suggestions.getSuggestions(context, builder);
                } else if (child.type == null && child.name.startsWith(builder.getRemaining())) {
                    builder.suggest(child.name);
                }
            }
            return builder.buildFuture();
        }
    }

    /** The first child of {@code node} that reads the next word, its argument put into the context. */
    private ArgumentBuilder<S> next(ArgumentBuilder<S> node, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        int start = reader.cursor;
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        // Children are tried in registration order, whereas Brigadier lets a literal that matches
        // the word shut out its argument siblings.
        for (ArgumentBuilder<S> child : node.children) {
            reader.cursor = start;
            try {
                if (child.type != null) {
                    context.arguments.put(child.name, child.type.parse(reader));
                } else if (!reader.readUntil(' ').equals(child.name)) {
                    continue;
                }
                if (!reader.canRead() || reader.string.charAt(reader.cursor) == ' ') {
                    return child;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}

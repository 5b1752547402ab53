// Stand-in for Brigadier's SuggestionsBuilder: what is typed of an argument so far, and what is offered for it.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> list = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.remaining = input.substring(start);
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        list.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        // Keeps the suggestion order and duplicates; Brigadier sorts them and drops duplicates.
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(list)));
    }
}

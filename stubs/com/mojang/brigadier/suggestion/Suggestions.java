// Stand-in for Brigadier's Suggestions: the list that Tab offers.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {}

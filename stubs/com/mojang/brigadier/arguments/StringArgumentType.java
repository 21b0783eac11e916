// Stand-in for Brigadier's string argument: a word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandContext;

public record StringArgumentType(boolean greedy) {
	public static StringArgumentType word() {
		return new StringArgumentType(false);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(true);
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.arguments().get(name);
	}
}

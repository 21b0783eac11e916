// Stand-in for Brigadier's builders: one class for literal and argument nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.ArrayList;
import java.util.List;

public class ArgumentBuilder<S> {
	final String name;
	final StringArgumentType type; // null for a literal
	final List<ArgumentBuilder<S>> children = new ArrayList<>();
	Command<S> command;

	public ArgumentBuilder(String name, StringArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	public interface Command<S> {
		int run(CommandContext<S> context);
	}
}

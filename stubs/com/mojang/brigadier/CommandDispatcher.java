// Stand-in for Brigadier's dispatcher: parses a line against the tree and runs its command.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	// Unknown or incomplete input throws.
	public int execute(String input, S source) {
		Map<String, String> arguments = new HashMap<>();
		ArgumentBuilder<S> node = root;
		String rest = input;
		while (!rest.isEmpty()) {
			String word = rest.split(" ", 2)[0];
			// An argument node takes any word here, unlike Brigadier, which parses by type and
			// prefers a matching literal.
			ArgumentBuilder<S> next = node.children.stream().filter(child -> child.type != null || child.name.equals(word))
					.findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown command: " + input));
			String value = next.type != null && next.type.greedy() ? rest : word;
			if (next.type != null)
				arguments.put(next.name, value);
			rest = rest.substring(value.length()).stripLeading();
			node = next;
		}
		if (node.command == null)
			throw new IllegalArgumentException("Incomplete command: " + input);
		return node.command.run(new CommandContext<>(source, arguments));
	}
}

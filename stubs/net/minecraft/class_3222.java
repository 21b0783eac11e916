// Stand-in for the game's player, chat printed to standard output.
package net.minecraft;

import java.util.UUID;

public class class_3222 {
	private final String name;

	public class_3222(String name) {
		this.name = name;
	}

	public UUID method_5667() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public void method_7353(class_2561 text, boolean overlay) {
		System.out.println("[" + name + "] " + text.text());
	}
}

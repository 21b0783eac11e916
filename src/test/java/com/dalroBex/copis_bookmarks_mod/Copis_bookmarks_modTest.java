/*
 * Runs the bookmark command through the dispatcher that ExampleServer.start builds, as a named
 * player or with no player, and checks return codes and the chat lines sent back. Each test starts
 * from a deleted save file and a fresh dispatcher; messages gathers lines from every player in
 * call order, so assertions index into it.
 */
package com.dalroBex.copis_bookmarks_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import example.ExampleServer;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Copis_bookmarks_modTest {
	private final List<String> messages = new ArrayList<>();
	private CommandDispatcher<class_2168> dispatcher;

	@BeforeEach
	void start() throws Exception {
		// Deleting the file first makes each test start with no bookmarks; the path is relative to
		// the working directory.
		new File("config/copis_bookmarks.json").delete(); // in target/
		dispatcher = ExampleServer.start();
	}

	// Runs a command as the player, keeping what the player is sent.
	private int run(String player, String command) {
		// A null player builds a source with no player, which the commands answer with 0 and no
		// message.
		return dispatcher.execute(command, new class_2168(player == null ? null : new class_3222(player) {
			@Override
			public void method_7353(class_2561 text, boolean overlay) {
				messages.add(text.text());
			}
		}));
	}

	@Test
	void add() {
		assertEquals(1, run("Steve", "bookmark add home My base"));
		assertEquals(0, run(null, "bookmark add home My base"));
		assertEquals(List.of("§aBookmark 'home' added!"), messages);
	}

	@Test
	void list() {
		run("Steve", "bookmark add home My base");
		run("Steve", "bookmark list");
		run("Alex", "bookmark list");
		assertEquals(0, run(null, "bookmark list"));
		assertEquals("§6Your bookmarks:", messages.get(1));
		assertTrue(messages.get(2).startsWith("§bhome §7- My base §8("));
		assertEquals("§eYou have no bookmarks.", messages.get(3));
	}

	@Test
	void remove() {
		run("Steve", "bookmark add home My base");
		run("Steve", "bookmark add Home Second base");
		// Case is ignored: after removing 'HOME', no 'home' is left to remove.
		assertEquals(1, run("Steve", "bookmark remove HOME"));
		assertEquals(0, run("Steve", "bookmark remove home"));
		assertEquals(0, run(null, "bookmark remove home"));
		assertEquals(List.of("§aBookmark 'HOME' removed!", "§cBookmark 'home' not found."), messages.subList(2, 4));
	}

	@Test
	void savedAndLoaded() throws Exception {
		run("Steve", "bookmark add home My base");
		// A second start without deleting the file checks that the bookmark is read back from
		// disk.
		dispatcher = ExampleServer.start();
		run("Steve", "bookmark list");
		assertTrue(messages.get(2).startsWith("§bhome §7- My base §8("));
	}

	@Test
	void addPastFiftyIsRefused() {
		for (int i = 0; i < 50; i++)
			run("Steve", "bookmark add b" + i + " Bookmark");
		assertEquals(0, run("Steve", "bookmark add b50 Bookmark"));
		// Index 50 is the 51st message, the refusal after fifty successful adds.
		assertEquals("§cYou have reached the maximum of 50 bookmarks.", messages.get(50));
	}
}

/*
 * Keeps a list of bookmarks for each player UUID in memory and stores it as JSON in
 * config/copis_bookmarks.json. onInitialize reads the file once and then registers the "bookmark"
 * command with add, list and remove subcommands. Each handler gets the player from the source,
 * returns 0 if there is none, and hands off to a helper. add and remove rewrite the whole file
 * after a change, while list only reads the map.
 */
package com.dalroBex.copis_bookmarks_mod;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Copis_bookmarks_mod implements ModInitializer {
	public static final String MOD_ID = "copis_bookmarks_mod";

	/**
	 * Gson writes these UUID keys as strings, so loadBookmarks has to parse them back with
	 * UUID.fromString.
	 */
	private final Map<UUID, List<Bookmark>> bookmarks = new HashMap<>();
	private final Gson gson = new Gson();
	private final File saveFile = new File("config", "copis_bookmarks.json");
	private final int MAX_BOOKMARKS = 50;

	/**
	 * Gson fills these fields by reflection; timestamp holds epoch milliseconds from
	 * System.currentTimeMillis.
	 */
	private static class Bookmark {
		String name;
		String description;
		long timestamp;

		public Bookmark(String name, String description, long timestamp) {
			this.name = name;
			this.description = description;
			this.timestamp = timestamp;
		}
	}

	@Override
	public void onInitialize() {
		// Loading happens before the command is registered, so the map already holds the saved
		// data when the first command runs.
		loadBookmarks();
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(class_2170.method_9247("bookmark")
					.then(class_2170.method_9247("add")
							.then(class_2170.method_9244("name", StringArgumentType.word())
									.then(class_2170.method_9244("description", StringArgumentType.greedyString()).executes(ctx -> {
										class_3222 player = ctx.getSource().method_44023();
										if (player == null)
											return 0; // the console or a command block
										String name = StringArgumentType.getString(ctx, "name");
										String desc = StringArgumentType.getString(ctx, "description");
										// The command result is 1 on success and 0 when the helper
										// refused.
										return addBookmark(player, name, desc) ? 1 : 0;
									}))))
					.then(class_2170.method_9247("list").executes(ctx -> {
						class_3222 player = ctx.getSource().method_44023();
						if (player == null)
							return 0;
						listBookmarks(player);
						return 1;
					}))
					.then(class_2170.method_9247("remove")
							.then(class_2170.method_9244("name", StringArgumentType.word()).executes(ctx -> {
								class_3222 player = ctx.getSource().method_44023();
								if (player == null)
									return 0;
								String name = StringArgumentType.getString(ctx, "name");
								return removeBookmark(player, name) ? 1 : 0;
							}))));
		});
	}

	private boolean addBookmark(class_3222 player, String name, String description) {
		UUID uuid = player.method_5667();
		// putIfAbsent stores the list in the map, so the add below changes the stored list and not
		// a copy.
		bookmarks.putIfAbsent(uuid, new ArrayList<>());
		List<Bookmark> list = bookmarks.get(uuid);
		// The limit is per player.
		if (list.size() >= MAX_BOOKMARKS) {
			// The check runs before adding, so a player with 50 entries gets no 51st. Names are
			// not checked for duplicates.
			player.method_7353(class_2561.method_30163("§cYou have reached the maximum of " + MAX_BOOKMARKS + " bookmarks."), false);
			return false;
		}
		list.add(new Bookmark(name, description, System.currentTimeMillis()));
		saveBookmarks();
		player.method_7353(class_2561.method_30163("§aBookmark '" + name + "' added!"), false);
		return true;
	}

	private void listBookmarks(class_3222 player) {
		UUID uuid = player.method_5667();
		// getOrDefault does not store the empty list, so listing never creates an entry.
		List<Bookmark> list = bookmarks.getOrDefault(uuid, new ArrayList<>());
		if (list.isEmpty()) {
			player.method_7353(class_2561.method_30163("§eYou have no bookmarks."), false);
			return;
		}
		player.method_7353(class_2561.method_30163("§6Your bookmarks:"), false);
		for (Bookmark b : list) {
			// Date.toString formats the time in the JVM's default time zone.
			Date date = new Date(b.timestamp);
			player.method_7353(class_2561.method_30163("§b" + b.name + " §7- " + b.description + " §8(" + date + ")"), false);
		}
	}

	private boolean removeBookmark(class_3222 player, String name) {
		UUID uuid = player.method_5667();
		List<Bookmark> list = bookmarks.getOrDefault(uuid, new ArrayList<>());
		// Every entry whose name matches without regard to case is removed, so "Spawn" removes
		// both "spawn" and "SPAWN". An unknown UUID gives an empty list and false.
		boolean removed = list.removeIf(b -> b.name.equalsIgnoreCase(name));
		if (removed) {
			saveBookmarks();
			player.method_7353(class_2561.method_30163("§aBookmark '" + name + "' removed!"), false);
		} else {
			player.method_7353(class_2561.method_30163("§cBookmark '" + name + "' not found."), false);
		}
		return removed;
	}

	private void saveBookmarks() {
		try {
			// This creates the config directory on the first save.
			if (!saveFile.getParentFile().exists()) {
				saveFile.getParentFile().mkdirs();
			}
			FileWriter writer = new FileWriter(saveFile);
			// The whole map is written each time and replaces the previous file contents.
			gson.toJson(bookmarks, writer);
			writer.flush();
			writer.close();
		} catch (Exception e) {
			// A failed write is only printed, and the change stays in memory.
			e.printStackTrace();
		}
	}

	private void loadBookmarks() {
		try {
			// Without a file, the map stays empty.
			if (!saveFile.exists())
				return;
			try (FileReader reader = new FileReader(saveFile)) {
				// Keys are stored as strings and converted back to UUIDs below
				Map<String, List<Bookmark>> raw = gson.fromJson(reader,
						new TypeToken<Map<String, List<Bookmark>>>() {
						}.getType());
				if (raw != null) {
					// A malformed key makes UUID.fromString throw. Entries put before it stay, and
					// the exception is caught below.
					raw.forEach((k, v) -> bookmarks.put(UUID.fromString(k), v));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

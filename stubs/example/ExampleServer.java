// Example host, standing in for the game's server and the Fabric loader.
package example;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.InputStreamReader;
import java.util.Scanner;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

public class ExampleServer {
	// Starts the mod that fabric.mod.json names.
	public static CommandDispatcher<class_2168> start() throws Exception {
		// Only the first main entrypoint runs; the Fabric loader runs all.
		String main = JsonParser.parseReader(new InputStreamReader(ExampleServer.class.getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
		CommandRegistrationCallback.EVENT.clear(); // as in a new server
		((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
		CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
		// Callbacks get null registry access and environment, unlike Fabric's real ones.
		CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null, null));
		return dispatcher;
	}

	public static void main(String[] args) throws Exception {
		CommandDispatcher<class_2168> dispatcher = start();
		// Each line is "<player> <command>".
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String[] line = input.nextLine().split(" ", 2);
			try {
				System.out.println("Result: " + dispatcher.execute(line.length > 1 ? line[1] : "", new class_2168(new class_3222(line[0]))));
			} catch (IllegalArgumentException e) {
				System.out.println("Error: " + e.getMessage());
			}
		}
	}
}

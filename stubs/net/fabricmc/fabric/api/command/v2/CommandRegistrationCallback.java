// Stand-in for the Fabric API's command event; the host fires EVENT.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
	Event EVENT = new Event();

	void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);

	class Event extends ArrayList<CommandRegistrationCallback> {
		public void register(CommandRegistrationCallback callback) {
			add(callback);
		}
	}
}

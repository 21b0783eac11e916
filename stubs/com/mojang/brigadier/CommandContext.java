// Stand-in for Brigadier's command context.
package com.mojang.brigadier;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, String> arguments) {
}

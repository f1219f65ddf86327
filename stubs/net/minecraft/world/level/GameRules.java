// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final String RULE_ANNOUNCE_ADVANCEMENTS = "announceAdvancements";
    private final Map<String, Boolean> rules = new HashMap<>();

    public boolean getBoolean(String rule) {
        // Any unset rule reads true, whatever Minecraft's default.
        return rules.getOrDefault(rule, true);
    }

    public void set(String rule, boolean value) {
        rules.put(rule, value);
    }
}

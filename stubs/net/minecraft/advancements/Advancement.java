// Stand-in for Minecraft.
package net.minecraft.advancements;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Criteria are bare names here, not the game's map.
 */
public record Advancement(Optional<ResourceLocation> parent, Optional<DisplayInfo> display, Set<String> criteria) {
}

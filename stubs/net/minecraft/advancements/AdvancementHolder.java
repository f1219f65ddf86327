// Stand-in for Minecraft.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
}

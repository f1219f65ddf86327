// Stand-in for Minecraft.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;

/** The components of these records are named after the game's getters. */
public record DisplayInfo(Component getTitle, Component getDescription, AdvancementType getType, boolean shouldShowToast, boolean shouldAnnounceChat) {
}

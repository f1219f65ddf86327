// Stand-in for Minecraft.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

public enum AdvancementType {
    TASK("has made the advancement"),
    GOAL("has reached the goal"),
    CHALLENGE("has completed the challenge");

    private final String announcement;

    AdvancementType(String announcement) {
        this.announcement = announcement;
    }

    public MutableComponent createAnnouncement(AdvancementHolder advancement, ServerPlayer player) {
        // Literal text here; the game's announcement is translatable with a hover.
        return Component.literal(player + " " + announcement + " [" + advancement.value().display().get().getTitle().getString() + "]");
    }
}

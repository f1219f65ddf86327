// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Minecraft's Style also holds bold, font and more.
 */
public record Style(ChatFormatting color, ClickEvent getClickEvent) {
    public static final Style EMPTY = new Style(null, null);

    public Style withColor(ChatFormatting color) {
        return new Style(color, getClickEvent);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(color, clickEvent);
    }
}

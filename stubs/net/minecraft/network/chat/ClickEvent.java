// Stand-in for Minecraft.
package net.minecraft.network.chat;

public record ClickEvent(Action getAction, String getValue) {
    /**
     * Minecraft defines more actions than this one.
     */
    public enum Action {
        RUN_COMMAND
    }
}

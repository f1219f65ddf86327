// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

public class ChatScreen extends Screen {
    /** A click on a line of the chat, counted from the top. */
    public boolean clickLine(int line) {
        // No such method in the game.
        return handleComponentClicked(minecraft.chat.get(line).getStyle());
    }
}

// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Style;

public class Screen {
    protected Minecraft minecraft;

    public void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        init();
    }

    protected void init() {
    }

    /** A RUN_COMMAND value is sent as a command when it starts with "/"; anything else is not run. */
    public boolean handleComponentClicked(Style style) {
        // A null style throws here (the game returns false); the action type goes unchecked.
        ClickEvent event = style.getClickEvent();
        if (event == null) {
            return false;
        }
        if (event.getValue().startsWith("/")) {
            minecraft.player.connection.sendCommand(event.getValue().substring(1));
        } else {
            System.err.println("Not running a click command without '/': " + event.getValue());
        }
        return true;
    }
}

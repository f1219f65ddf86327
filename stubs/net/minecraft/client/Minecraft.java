// Stand-in for Minecraft.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public Screen screen;
    public final List<Component> chat = new ArrayList<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this);
        }
    }

    /**
     * Does nothing here, unlike the game's tick; only injected code runs.
     */
    public void tick() {
    }

    /** Leaves the world: the player and the screen go. */
    public void disconnect() {
        player = null;
        setScreen(null);
    }
}

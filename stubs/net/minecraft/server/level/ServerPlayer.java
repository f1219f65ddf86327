// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

public class ServerPlayer {
    public ServerGamePacketListenerImpl connection;
    private final Level level;
    private final String name;

    public ServerPlayer(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level level() {
        return level;
    }

    /** Single player: the line goes into the client's chat. */
    public void displayClientMessage(Component message, boolean overlay) {
        // The overlay flag is ignored; Minecraft shows overlay messages above the hotbar.
        Minecraft.getInstance().chat.add(message);
    }

    @Override
    public String toString() {
        return name;
    }
}

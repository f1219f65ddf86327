// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    private final ClientAdvancements advancements;
    public final List<String> sentCommands = new ArrayList<>();

    public ClientPacketListener(ClientAdvancements advancements) {
        this.advancements = advancements;
    }

    public ClientAdvancements getAdvancements() {
        return advancements;
    }

    /**
     * Only records the command; Minecraft sends it to the server.
     */
    public void sendCommand(String command) {
        sentCommands.add(command);
    }
}

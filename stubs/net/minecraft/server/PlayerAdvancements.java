// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();
    private ServerPlayer player;

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public boolean award(AdvancementHolder advancement, String criterion) {
        AdvancementProgress progress = this.progress.computeIfAbsent(advancement, holder -> new AdvancementProgress(holder.value().criteria()));
        boolean wasDone = progress.isDone();
        if (!progress.grantProgress(criterion)) {
            return false;
        }
        // Unlike Minecraft, no advancement rewards are granted on completion.
        if (!wasDone && progress.isDone()) {
            advancement.value().display().ifPresent(display -> {
                if (display.shouldAnnounceChat() && player.level().getGameRules().getBoolean(GameRules.RULE_ANNOUNCE_ADVANCEMENTS)) {
                    player.displayClientMessage(display.getType().createAnnouncement(advancement, player), false);
                }
            });
            markForVisibilityUpdate(advancement);
        }
        return true;
    }

    /** Hands the progress to the client, as the update packet does. */
    public void markForVisibilityUpdate(AdvancementHolder advancement) {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            // Updates the client at once; Minecraft only marks it for the next sync.
            client.player.connection.getAdvancements().update(advancement, progress.get(advancement));
        }
    }
}

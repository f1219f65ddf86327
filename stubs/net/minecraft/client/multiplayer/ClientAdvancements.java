// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.resources.ResourceLocation;

public class ClientAdvancements {
    private final AdvancementTree tree;
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();
    private Listener listener;
    private AdvancementHolder selectedTab;

    public ClientAdvancements(AdvancementTree tree) {
        this.tree = tree;
    }

    public AdvancementHolder get(ResourceLocation id) {
        AdvancementNode node = tree.get(id);
        return node == null ? null : node.holder();
    }

    public AdvancementTree getTree() {
        return tree;
    }

    public void update(AdvancementHolder advancement, AdvancementProgress advancementProgress) {
        progress.put(advancement, advancementProgress);
        AdvancementNode node = tree.get(advancement.id());
        if (listener != null && node != null) {
            listener.onUpdateAdvancementProgress(node, advancementProgress);
        }
    }

    public void setSelectedTab(AdvancementHolder tab, boolean tellServer) {
        // tellServer is ignored here; the game then sends the server a packet.
        selectedTab = tab;
        if (listener != null) {
            listener.onSelectedTabChanged(tab);
        }
    }

    /** The new listener hears every known progress and the selected tab. */
    public void setListener(Listener listener) {
        // A null listener throws here at the callback; the game checks for null.
        this.listener = listener;
        progress.forEach((advancement, advancementProgress) -> update(advancement, advancementProgress));
        listener.onSelectedTabChanged(selectedTab);
    }

    public interface Listener {
        void onUpdateAdvancementProgress(AdvancementNode node, AdvancementProgress progress);

        void onSelectedTabChanged(AdvancementHolder tab);
    }
}

// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientAdvancements;

public class AdvancementsScreen extends Screen implements ClientAdvancements.Listener {
    private final ClientAdvancements advancements;
    private final Map<AdvancementHolder, AdvancementTab> tabs = new HashMap<>();
    private final Map<AdvancementNode, AdvancementWidget> widgets = new HashMap<>();
    private AdvancementTab selectedTab;

    public AdvancementsScreen(ClientAdvancements advancements) {
        this.advancements = advancements;
    }

    /** One tab per root, a widget per node placed by its depth and its row in the tab. */
    @Override
    protected void init() {
        tabs.clear();
        widgets.clear();
        for (AdvancementNode node : advancements.getTree().nodes()) {
            int depth = 0;
            AdvancementNode root = node;
            for (; root.parent() != null; depth++) {
                root = root.parent();
            }
            AdvancementTab tab = tabs.computeIfAbsent(root.holder(), AdvancementTab::new);
            // Placed by depth and row here, not by the game's tree layout.
            AdvancementWidget widget = new AdvancementWidget(depth * 28, tab.rows * 27);
            tab.addWidget(widget);
            widgets.put(node, widget);
        }
        advancements.setListener(this);
    }

    public AdvancementWidget getAdvancementWidget(AdvancementNode node) {
        return widgets.get(node);
    }

    @Override
    public void onUpdateAdvancementProgress(AdvancementNode node, AdvancementProgress progress) {
        // A node without a widget throws here; the game skips it.
        widgets.get(node).progress = progress;
    }

    @Override
    public void onSelectedTabChanged(AdvancementHolder tab) {
        selectedTab = tabs.get(tab);
    }

    @Override
    public String toString() {
        return "advancements screen, tab " + selectedTab;
    }
}

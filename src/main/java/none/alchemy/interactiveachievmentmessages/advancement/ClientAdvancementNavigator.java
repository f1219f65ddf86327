/*
 * Turns a clicked advancement command into a view of that advancement on the client:
 * handleClickValue opens the advancements screen on the matching tab, centres the entry and starts
 * a flash. The flash lives in shared static state (listener, entry, saved progress, counter) that
 * tick advances and that is reset after restoring the saved progress, either at the end of the
 * blink period or through clearFlash.
 */
package none.alchemy.interactiveachievmentmessages.advancement;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.resources.ResourceLocation;

import none.alchemy.interactiveachievmentmessages.InteractiveAchievmentMessages;
import none.alchemy.interactiveachievmentmessages.mixin.AdvancementTabAccessor;
import none.alchemy.interactiveachievmentmessages.mixin.AdvancementsScreenAccessor;
import none.alchemy.interactiveachievmentmessages.mixin.ClientAdvancementsAccessor;

public final class ClientAdvancementNavigator {
    /**
     * Blinking stops on the first completed-look phase past this count, which with the 20-tick
     * cycle is counter 161.
     */
    private static final int BLINK_TIME_TICKS = 160;
    private static final AdvancementProgress DONE_PROGRESS = new AdvancementProgress() {
        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public float getPercent() {
            return 105.0F;
        }
    };
    /**
     * Empty progress for the off phase, and the restore value when no real progress was saved.
     */
    private static final AdvancementProgress NO_PROGRESS = new AdvancementProgress();

    private static ClientAdvancements.Listener listener;
    private static AdvancementNode flashingEntry;
    private static AdvancementProgress originalProgress;
    private static int counter;

    private ClientAdvancementNavigator() {
    }

    /**
     * Returns false only for values that aren't open commands or when there is no player
     * connection. Any other open-command value returns true, even when its id is unparseable,
     * unknown or missing from the tree.
     */
    public static boolean handleClickValue(String value) {
        if (!AdvancementClickHelper.isOpenCommand(value)) {
            return false;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.player.connection == null) {
            return false;
        }

        ClientAdvancements advancements = minecraft.player.connection.getAdvancements();
        ResourceLocation id = AdvancementClickHelper.parseAdvancementId(value);
        if (id == null) {
            return true;
        }

        AdvancementHolder advancementHolder = advancements.get(id);
        if (advancementHolder == null) {
            return true;
        }

        AdvancementNode node = advancements.getTree().get(advancementHolder.id());
        if (node == null) {
            return true;
        }

        AdvancementHolder tab = findTab(advancements, id, advancementHolder);
        AdvancementsScreen screen = new AdvancementsScreen(advancements);
        // The screen must be current before startFlash, which only arms when minecraft.screen is a
        // progress listener, and the tab must be selected before scrolling, which reads the
        // selected tab.
        minecraft.setScreen(screen);
        advancements.setSelectedTab(tab, true);
        scrollToSelectedAdvancement(screen, node);
        startFlash(minecraft, advancements, advancementHolder, node);
        return true;
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        // While another screen is shown the counter doesn't advance, so the blink resumes where it
        // stopped if that same screen becomes current again.
        if (flashingEntry == null || minecraft.screen != listener) {
            return;
        }

        counter++;
        // The first ten ticks keep the real look; counter 10 to 19 (10 to 19 mod 20) shows empty,
        // and 20 to 29 (0 to 9) shows completed.
        if (counter < 10) {
            return;
        }

        // Alternate between the empty and completed look every ten ticks
        if (counter % 20 >= 10) {
            listener.onUpdateAdvancementProgress(flashingEntry, NO_PROGRESS);
            return;
        }

        listener.onUpdateAdvancementProgress(flashingEntry, DONE_PROGRESS);
        // Checked only in the completed phase, so the flash ends at counter 161, where 161 mod 20
        // is 1.
        if (counter > BLINK_TIME_TICKS) {
            listener.onUpdateAdvancementProgress(flashingEntry, originalProgress == null ? NO_PROGRESS : originalProgress);
            flashingEntry = null;
            listener = null;
            originalProgress = null;
            counter = 0;
        }
    }

    /**
     * Tries namespace:firstSegment/root (story/mine_stone gives story/root), then namespace:root,
     * then the topmost ancestor reachable through at most 20 known parent links; with no known
     * parent it returns the advancement itself.
     */
    private static AdvancementHolder findTab(ClientAdvancements advancements, ResourceLocation id, AdvancementHolder advancementHolder) {
        String path = id.getPath();
        String firstSegment = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        AdvancementHolder tab = advancements.get(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), firstSegment + "/root"));
        if (tab != null) {
            return tab;
        }

        tab = advancements.get(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "root"));
        if (tab != null) {
            return tab;
        }

        Advancement current = advancementHolder.value();
        for (int i = 0; i < 20 && current.parent().isPresent(); i++) {
            AdvancementHolder parent = advancements.get(current.parent().get());
            if (parent == null) {
                break;
            }

            tab = parent;
            current = parent.value();
        }

        return tab == null ? advancementHolder : tab;
    }

    /**
     * Centres the widget in the tab: with minX 0, maxX 200 and widget x 150, midX is 100 and the
     * tab scrolls by -50 horizontally, and likewise vertically.
     */
    private static void scrollToSelectedAdvancement(AdvancementsScreen screen, AdvancementNode node) {
        AdvancementTab tab = ((AdvancementsScreenAccessor) screen).interactiveachievmentmessages$getSelectedTab();
        if (tab == null) {
            return;
        }

        AdvancementWidget widget = screen.getAdvancementWidget(node);
        if (widget == null) {
            return;
        }

        AdvancementTabAccessor tabAccessor = (AdvancementTabAccessor) tab;
        int midX = (tabAccessor.interactiveachievmentmessages$getMaxX() - tabAccessor.interactiveachievmentmessages$getMinX()) / 2;
        int midY = (tabAccessor.interactiveachievmentmessages$getMaxY() - tabAccessor.interactiveachievmentmessages$getMinY()) / 2;
        tab.scroll(midX - widget.getX(), midY - widget.getY());
    }

    /**
     * The saved progress comes from the private map behind ClientAdvancementsAccessor and is null
     * when the map has no entry, in which case tick restores NO_PROGRESS.
     */
    private static void startFlash(Minecraft minecraft, ClientAdvancements advancements, AdvancementHolder holder, AdvancementNode node) {
        if (!(minecraft.screen instanceof ClientAdvancements.Listener screenListener)) {
            return;
        }

        listener = screenListener;
        flashingEntry = node;
        counter = 0;
        originalProgress = ((ClientAdvancementsAccessor) advancements).interactiveachievmentmessages$getProgress().get(holder);
    }

    /**
     * Restores the saved look only when all three are set, logging a failure at debug level
     * instead of throwing, and then always resets the shared state.
     */
    public static void clearFlash() {
        if (flashingEntry != null && listener != null && originalProgress != null) {
            try {
                listener.onUpdateAdvancementProgress(flashingEntry, originalProgress);
            } catch (RuntimeException exception) {
                InteractiveAchievmentMessages.LOGGER.debug("Could not restore advancement progress while clearing flash", exception);
            }
        }

        flashingEntry = null;
        listener = null;
        originalProgress = null;
        counter = 0;
    }
}

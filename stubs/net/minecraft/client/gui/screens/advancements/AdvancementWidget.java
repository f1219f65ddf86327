// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.advancements.AdvancementProgress;

public class AdvancementWidget {
    private final int x;
    private final int y;
    /**
     * Private in the game, set through setProgress.
     */
    public AdvancementProgress progress;

    public AdvancementWidget(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}

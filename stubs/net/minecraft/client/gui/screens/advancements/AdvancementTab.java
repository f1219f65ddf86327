// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.advancements.AdvancementHolder;

public class AdvancementTab {
    private final AdvancementHolder root;
    private int minX = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxY = Integer.MIN_VALUE;
    private double scrollX;
    private double scrollY;
    int rows;

    public AdvancementTab(AdvancementHolder root) {
        this.root = root;
    }

    public void addWidget(AdvancementWidget widget) {
        rows++;
        minX = Math.min(minX, widget.getX());
        maxX = Math.max(maxX, widget.getX() + 28);
        minY = Math.min(minY, widget.getY());
        maxY = Math.max(maxY, widget.getY() + 27);
    }

    public void scroll(double dragX, double dragY) {
        // Unclamped here; the game keeps scrolling within the min and max bounds.
        scrollX += dragX;
        scrollY += dragY;
    }

    @Override
    public String toString() {
        return root.id() + " scrolled by " + scrollX + ", " + scrollY;
    }
}

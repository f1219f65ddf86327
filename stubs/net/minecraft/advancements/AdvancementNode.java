// Stand-in for Minecraft.
package net.minecraft.advancements;

public record AdvancementNode(AdvancementHolder holder, AdvancementNode parent) {
}

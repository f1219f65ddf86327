// Stand-in for Minecraft.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AdvancementTree {
    private final Map<ResourceLocation, AdvancementNode> nodes = new LinkedHashMap<>();

    public void addAll(List<AdvancementHolder> holders) {
        // A parent listed later is missed here; the game inserts in any order.
        holders.forEach(holder -> nodes.put(holder.id(), new AdvancementNode(holder, holder.value().parent().map(nodes::get).orElse(null))));
    }

    public AdvancementNode get(ResourceLocation id) {
        return nodes.get(id);
    }

    public Collection<AdvancementNode> nodes() {
        return nodes.values();
    }
}

// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public static ResourceLocation tryParse(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, path) : null;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        // Unchecked; Minecraft throws on an invalid namespace or path.
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}

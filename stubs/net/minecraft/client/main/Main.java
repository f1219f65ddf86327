// Stand-in for Minecraft's start, in single player with an advancement tree of its own.
package net.minecraft.client.main;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

import loader.Loader;

public final class Main {
    private Main() {
    }

    public static AdvancementHolder advancement(String id, String parent, String title, String description, boolean toast, boolean announce) {
        DisplayInfo display = new DisplayInfo(Component.literal(title), Component.literal(description), AdvancementType.TASK, toast, announce);
        return new AdvancementHolder(ResourceLocation.tryParse(id),
            new Advancement(Optional.ofNullable(parent).map(ResourceLocation::tryParse), Optional.of(display), Set.of("done")));
    }

    public static void start() throws Exception {
        Loader.runEntrypoints();
    }

    /**
     * Not in the game: builds a fixed six-advancement tree and links one server player and the
     * client player in one process, with no network between them.
     */
    public static PlayerAdvancements join(ServerPlayer player) {
        AdvancementTree tree = new AdvancementTree();
        tree.addAll(List.of(
            advancement("minecraft:story/root", null, "Minecraft", "The story begins", true, false),
            advancement("minecraft:story/mine_stone", "minecraft:story/root", "Stone Age", "Mine Stone with your new Pickaxe", true, true),
            advancement("minecraft:story/smelt_iron", "minecraft:story/root", "Acquire Hardware", "Smelt an Iron Ingot", true, false),
            advancement("minecraft:story/enchant_item", "minecraft:story/smelt_iron", "Enchanter",
                "Enchant an item at an Enchanting Table, using the experience levels you have gathered", true, false),
            advancement("example:start", null, "Workshop", "Open the workshop", false, false),
            advancement("example:tools/hammer", "example:start", "Hammer Time", "Craft a hammer", true, true)));
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer(new ClientPacketListener(new ClientAdvancements(tree)));
        minecraft.chat.clear();
        player.connection = new ServerGamePacketListenerImpl();
        return new PlayerAdvancements(player);
    }

    /**
     * Unlike the game's main, which launches the client, this awards the given ids (or two
     * defaults), prints the chat, clicks the first line and prints each change of the node's
     * progress over 171 ticks before leaving the world.
     */
    public static void main(String[] args) throws Exception {
        start();
        Minecraft minecraft = Minecraft.getInstance();
        PlayerAdvancements playerAdvancements = join(new ServerPlayer(new Level(), "Player"));
        ClientAdvancements advancements = minecraft.player.connection.getAdvancements();
        for (String id : args.length > 0 ? args : new String[] {"minecraft:story/mine_stone", "minecraft:story/smelt_iron"}) {
            playerAdvancements.award(advancements.get(ResourceLocation.tryParse(id)), "done");
        }
        for (Component line : minecraft.chat) {
            System.out.println("[chat] " + line.getString() + "  (click: " + line.getStyle().getClickEvent().getValue() + ")");
        }
        if (minecraft.chat.isEmpty()) {
            return;
        }
        minecraft.setScreen(new ChatScreen());
        ((ChatScreen) minecraft.screen).clickLine(0);
        System.out.println("[click] first line: " + minecraft.screen);
        if (minecraft.screen instanceof AdvancementsScreen screen) {
            String value = minecraft.chat.get(0).getStyle().getClickEvent().getValue();
            AdvancementWidget widget = screen.getAdvancementWidget(advancements.getTree().get(ResourceLocation.tryParse(value.substring(value.indexOf(' ') + 1))));
            AdvancementProgress shown = null;
            for (int tick = 0; tick <= 170; tick++, minecraft.tick()) {
                if (widget.progress != shown) {
                    shown = widget.progress;
                    System.out.println("[tick " + tick + "] the node looks " + (shown.getPercent() >= 1.0F ? "done" : "empty") + ", percent " + shown.getPercent());
                }
            }
            minecraft.disconnect();
            System.out.println("[left the world] the node shows percent " + widget.progress.getPercent());
        }
    }
}

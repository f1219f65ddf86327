/*
 * Drives the game classes, with the mod's mixins applied, through the mod's jobs: the config file,
 * which advancement announcements reach local chat, turning a chat click into an opened
 * advancements screen, and flashing the clicked node before its progress returns. Each test starts
 * with no player, no config file and a freshly joined world. Helpers award on the server side,
 * click chat lines through a new ChatScreen, and tick the client before reading a widget's
 * progress.
 */
package none.alchemy.interactiveachievmentmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementWidget;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import none.alchemy.interactiveachievmentmessages.advancement.ClientAdvancementNavigator;
import none.alchemy.interactiveachievmentmessages.config.InteractiveAchievmentConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of the mod, through the stand-in game with the mixins that the agent applies. */
class JobsTest {
    /**
     * Relative to the working directory; the default that Main.start writes lands here, as the
     * first test reads it back.
     */
    private static final Path CONFIG = Path.of("config", "interactiveachievmentmessages.json");
    private final Minecraft minecraft = Minecraft.getInstance();
    private ServerPlayer player;
    private PlayerAdvancements advancements;

    @BeforeEach
    void joinWorld() throws Exception {
        // Leaving first drops the last test's player and screen, so no screen or flash carries
        // over.
        minecraft.disconnect();
        config(null);
        player = new ServerPlayer(new Level(), "Steve");
        advancements = Main.join(player);
    }

    /** Writes the config file, or deletes it for null, and lets the next read load it again. */
    private static void config(String json) throws Exception {
        Files.deleteIfExists(CONFIG);
        if (json != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, json);
        }
        // loaded is a private static flag; clearing it makes the next showAllInLocalChat read the
        // file again instead of a cached value.
        Field loaded = InteractiveAchievmentConfig.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
    }

    private AdvancementNode node(String id) {
        // Looks nodes up in the client tree that Main.join built; an unknown or unparsable id
        // gives a null node.
        return minecraft.player.connection.getAdvancements().getTree().get(ResourceLocation.tryParse(id));
    }

    private void award(String id) {
        // Every advancement that Main.advancement builds has the single criterion done, so one
        // award completes it.
        advancements.award(node(id).holder(), "done");
    }

    private boolean click(int line) {
        minecraft.setScreen(new ChatScreen());
        return ((ChatScreen) minecraft.screen).clickLine(line);
    }

    private AdvancementNode clickMineStone() {
        award("minecraft:story/mine_stone");
        click(0);
        return node("minecraft:story/mine_stone");
    }

    private AdvancementProgress shown(AdvancementNode node, int ticks) {
        for (int i = 0; i < ticks; i++) {
            minecraft.tick();
        }
        // The cast fails if the click left another screen open; the result is whatever progress
        // object the widget holds right now.
        return ((AdvancementsScreen) minecraft.screen).getAdvancementWidget(node).progress;
    }

    @Test
    void startCreatesTheDefaultConfigAndLogs() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The load message goes to standard error, so it is captured here and restored in finally
        // even if start throws.
        System.setErr(new PrintStream(log, true));
        try {
            Main.start();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Loaded Interactive Achievement Messages"));
        assertTrue(Files.readString(CONFIG).contains("\"showAllInLocalChat\": true"));
    }

    @Test
    void configReadsBothFormsAndRewritesUnreadableFiles() throws Exception {
        // Each form, a plain boolean, a nested object and the number 1, must turn the option off.
        for (String option : List.of("false", "{\"showAllInLocalChat\": false}", "1")) {
            config("{\"showAllInLocalChat\": " + option + "}");
            assertFalse(InteractiveAchievmentConfig.showAllInLocalChat(), option);
        }
        // Broken JSON and a non-object fall back to true and get the default file written over
        // them.
        for (String unreadable : List.of("{oops", "[false]")) {
            config(unreadable);
            assertTrue(InteractiveAchievmentConfig.showAllInLocalChat(), unreadable);
            assertTrue(Files.readString(CONFIG).contains("\"showAllInLocalChat\": true"), unreadable);
        }
    }

    @Test
    void localMessageRulesAndClickableAnnouncements() throws Exception {
        award("minecraft:story/mine_stone");
        award("minecraft:story/smelt_iron");
        award("minecraft:story/smelt_iron");
        award("minecraft:story/root");
        award("minecraft:story/enchant_item");
        advancements.award(Main.advancement("minecraft:recipes/bread", "minecraft:story/root", "A recipe", "Bread", true, false), "done");
        player.level().getGameRules().set(GameRules.RULE_ANNOUNCE_ADVANCEMENTS, false);
        award("example:tools/hammer");
        new PlayerAdvancements(new ServerPlayer(player.level(), "Bot") { }).award(node("minecraft:story/mine_stone").holder(), "done");
        config("{\"showAllInLocalChat\": false}");
        new PlayerAdvancements(player).award(node("minecraft:story/smelt_iron").holder(), "done");
        // Only the first award of these four gives a line, in award order, each carrying an
        // advopen click value; the repeat, root, recipe, the other player's award and the award
        // made after the option is off add nothing, and the announce rule set to false does not
        // stop the hammer line.
        assertEquals(List.of(
            "Steve has made the advancement [Stone Age] | advopen minecraft:story/mine_stone",
            "Steve has made the advancement [Acquire Hardware] Smelt an Iron Ingot | advopen minecraft:story/smelt_iron",
            "Steve has made the advancement [Enchanter] | advopen minecraft:story/enchant_item",
            "Steve has made the advancement [Hammer Time] Craft a hammer | advopen example:tools/hammer"),
            minecraft.chat.stream().map(line -> line.getString() + " | " + line.getStyle().getClickEvent().getValue()).toList());
    }

    @Test
    void clickOpensTheAdvancementsScreenAtTheNode() {
        award("minecraft:story/mine_stone");
        award("example:tools/hammer");
        // A plain command line, third in chat, checks that clicks the navigator does not claim
        // still reach the game.
        minecraft.chat.add(Component.literal("say").setStyle(Style.EMPTY.withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/say hi"))));
        assertTrue(click(0));
        assertEquals("advancements screen, tab minecraft:story/root scrolled by 14.0, 27.0", minecraft.screen.toString());
        assertTrue(click(1));
        assertEquals("advancements screen, tab example:start scrolled by 0.0, 0.0", minecraft.screen.toString());
        assertTrue(click(2));
        assertEquals(List.of("say hi"), minecraft.player.connection.sentCommands);
        // Unknown and unparsable ids are still claimed, yet the chat screen stays open.
        assertTrue(ClientAdvancementNavigator.handleClickValue("advopen minecraft:story/unknown"));
        assertTrue(ClientAdvancementNavigator.handleClickValue("advopen Not An Id"));
        assertInstanceOf(ChatScreen.class, minecraft.screen);
        minecraft.player = null;
        // With no player, the navigator declines the value.
        assertFalse(ClientAdvancementNavigator.handleClickValue("advopen minecraft:story/mine_stone"));
    }

    @Test
    void nodeFlashesWhileShownThenGetsItsProgressBack() {
        AdvancementNode node = clickMineStone();
        Screen screen = minecraft.screen;
        // The progress shown after 9 ticks is the same object shown once the flash ends; one tick
        // later the node looks not done.
        AdvancementProgress recorded = shown(node, 9);
        assertFalse(shown(node, 1).isDone());
        minecraft.setScreen(new ChatScreen());
        minecraft.tick();
        // Reopening the same screen after a tick away keeps the flash going: 9 more ticks not
        // done, then done.
        minecraft.setScreen(screen);
        assertFalse(shown(node, 9).isDone());
        assertTrue(shown(node, 1).isDone());
        // assertSame checks that the original object comes back, not a copy, and that it stays for
        // 20 more ticks.
        assertSame(recorded, shown(node, 141));
        assertSame(recorded, shown(node, 20));
    }

    @Test
    void leavingTheWorldRestoresTheProgressAndEndsTheFlash() {
        AdvancementNode node = clickMineStone();
        Screen screen = minecraft.screen;
        AdvancementProgress recorded = shown(node, 0);
        AdvancementWidget widget = ((AdvancementsScreen) screen).getAdvancementWidget(node);
        shown(node, 10);
        minecraft.disconnect();
        // Leaving puts the recorded progress back on the widget the screen had built.
        assertSame(recorded, widget.progress);
        minecraft.setScreen(screen);
        assertSame(recorded, shown(node, 20));
    }
}

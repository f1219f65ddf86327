/*
 * Sends the awarded player a local chat copy of an advancement message when the game itself won't
 * broadcast one. The hook runs inside award just before its markForVisibilityUpdate call and skips
 * advancements without display info, ones the game will announce, fake players and recipe
 * advancements. It then builds the announcement, which AdvancementAnnouncementMixin makes
 * clickable, and adds the description when the text stays within 120 characters.
 */
package none.alchemy.interactiveachievmentmessages.mixin;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;

import none.alchemy.interactiveachievmentmessages.InteractiveAchievmentMessages;
import none.alchemy.interactiveachievmentmessages.config.InteractiveAchievmentConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsLocalMessageMixin {
    @Shadow
    private ServerPlayer player;

    @Inject(
        method = "award",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/server/PlayerAdvancements;markForVisibilityUpdate(Lnet/minecraft/advancements/AdvancementHolder;)V")
    )
    private void sendLocalClickableAdvancement(AdvancementHolder advancementHolder, String criterionKey, CallbackInfoReturnable<Boolean> cir) {
        Advancement advancement = advancementHolder.value();
        Optional<DisplayInfo> displayInfo = advancement.display();
        if (displayInfo.isEmpty()) {
            return;
        }

        DisplayInfo display = displayInfo.get();
        // The game's own broadcast needs both the display flag and the announceAdvancements game
        // rule, so when both are on this message is skipped and the chat doesn't show it twice.
        boolean vanillaWillBroadcast = display.shouldAnnounceChat()
            && player.level().getGameRules().getBoolean(GameRules.RULE_ANNOUNCE_ADVANCEMENTS);
        if (vanillaWillBroadcast) {
            return;
        }

        // Subclassed players without a connection are fake players and cannot receive chat
        if (player.getClass() != ServerPlayer.class) {
            if (player.connection == null) {
                InteractiveAchievmentMessages.LOGGER.error("Skipping advancement message for fake player without connection: {}", player);
                return;
            }
        }

        // Toast-only advancements qualify only when the config allows it and the advancement has a
        // parent, so tab roots are excluded.
        boolean showToastOnly = InteractiveAchievmentConfig.showAllInLocalChat()
            && advancement.parent().isPresent()
            && display.shouldShowToast();
        // Reaching here means no broadcast will happen, so a chat-announced advancement at this
        // point is one the game rule silenced.
        boolean showAnnounceWhenGameRuleBlocksBroadcast = display.shouldAnnounceChat();
        if (!showToastOnly && !showAnnounceWhenGameRuleBlocksBroadcast) {
            return;
        }

        MutableComponent chatComponent = display.getType().createAnnouncement(advancementHolder, this.player);
        // Recipe advancements (ids under recipes/) are skipped.
        if (chatComponent == null || advancementHolder.id().getPath().startsWith("recipes/")) {
            return;
        }

        MutableComponent withDescription = chatComponent.copy();
        MutableComponent description = display.getDescription().copy().withStyle(ChatFormatting.WHITE);
        // Plain-text lengths without the joining space; e.g. a 70-character announcement and a
        // 60-character description total 130.
        int length = withDescription.getString().length() + description.getString().length();
        withDescription.append(Component.literal(" ")).append(description);

        // Over the limit, the announcement is rebuilt and sent alone if it is at most 120
        // characters, as the 130 example sends only the 70-character line; otherwise nothing is
        // sent.
        if (length > 120) {
            MutableComponent shortComponent = display.getType().createAnnouncement(advancementHolder, this.player);
            if (shortComponent != null && shortComponent.getString().length() <= 120) {
                this.player.displayClientMessage(shortComponent, false);
            }
            return;
        }

        // The false flag sends it to this player's chat area rather than the action bar.
        this.player.displayClientMessage(withDescription, false);
    }
}

/*
 * Builds and reads the chat click value that links a message to an advancement. makeClickable
 * attaches a run-command click event holding the advancement id, and isOpenCommand and
 * parseAdvancementId recognise that value and turn it back into an id.
 */
package none.alchemy.interactiveachievmentmessages.advancement;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class AdvancementClickHelper {
    /**
     * The trailing space separates command from id, e.g. advopen minecraft:story/mine_stone.
     */
    public static final String COMMAND = "advopen ";

    private AdvancementClickHelper() {
    }

    public static MutableComponent makeClickable(MutableComponent component, AdvancementHolder advancement, ServerPlayer viewer) {
        return component.setStyle(component.getStyle()
            .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, COMMAND + advancement.id())));
    }

    public static boolean isOpenCommand(String value) {
        return value != null && value.startsWith(COMMAND);
    }

    public static ResourceLocation parseAdvancementId(String value) {
        if (!isOpenCommand(value)) {
            return null;
        }

        return ResourceLocation.tryParse(value.replace(COMMAND, ""));
    }
}

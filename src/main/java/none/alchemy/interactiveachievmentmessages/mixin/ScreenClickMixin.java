/*
 * Gives ClientAdvancementNavigator the value of a clicked chat component before
 * Screen.handleComponentClicked runs, and ends that call with true when the navigator reports it
 * handled the value, so the game's own click handling never sees it.
 */
package none.alchemy.interactiveachievmentmessages.mixin;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Style;

import none.alchemy.interactiveachievmentmessages.advancement.ClientAdvancementNavigator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hands a clicked chat line's click value to the navigator before the game runs it as a command.
 */
@Mixin(Screen.class)
public class ScreenClickMixin {
    @Inject(method = "handleComponentClicked", at = @At("HEAD"), cancellable = true)
    private void openClickedAdvancement(Style style, CallbackInfoReturnable<Boolean> cir) {
        ClickEvent clickEvent = style == null ? null : style.getClickEvent();
        // A false result, for a value the navigator does not claim, lets the game's handling run
        // as usual.
        if (clickEvent != null && ClientAdvancementNavigator.handleClickValue(clickEvent.getValue())) {
            cir.setReturnValue(true);
        }
    }
}

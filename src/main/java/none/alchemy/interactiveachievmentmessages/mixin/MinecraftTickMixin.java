package none.alchemy.interactiveachievmentmessages.mixin;

import net.minecraft.client.Minecraft;

import none.alchemy.interactiveachievmentmessages.advancement.ClientAdvancementNavigator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drives the advancement flash once per client tick, after the game's own tick work has returned.
 * Leaving the world clears it.
 */
@Mixin(Minecraft.class)
public class MinecraftTickMixin {
    @Inject(method = "tick", at = @At("RETURN"))
    private void tickAdvancementFlash(CallbackInfo ci) {
        ClientAdvancementNavigator.tick();
    }

    @Inject(method = "disconnect", at = @At("HEAD"))
    private void clearAdvancementFlash(CallbackInfo ci) {
        ClientAdvancementNavigator.clearFlash();
    }
}

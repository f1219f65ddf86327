/*
 * Exposes the client's private per-advancement progress map, from which ClientAdvancementNavigator
 * saves an advancement's real progress before flashing it and restores it afterwards.
 */
package none.alchemy.interactiveachievmentmessages.mixin;

import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.multiplayer.ClientAdvancements;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientAdvancements.class)
public interface ClientAdvancementsAccessor {
    @Accessor("progress")
    Map<AdvancementHolder, AdvancementProgress> interactiveachievmentmessages$getProgress();
}

/*
 * Exposes the screen's private selected tab, which ClientAdvancementNavigator reads after
 * selecting a tab in order to scroll it; it can be null.
 */
package none.alchemy.interactiveachievmentmessages.mixin;

import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AdvancementsScreen.class)
public interface AdvancementsScreenAccessor {
    @Accessor("selectedTab")
    AdvancementTab interactiveachievmentmessages$getSelectedTab();
}

/*
 * Lets Mod Menu open the mod's settings by building ClickGuiScreen with the calling screen as its
 * parent.
 */
package com.veltetec.ubiutils.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.veltetec.ubiutils.gui.ClickGuiScreen;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> ClickGuiScreen.create(parent);
    }
}

/*
 * Tells the player a feature is not in the trial, with only a back button. Back sets running and
 * reports handled only when a parent screen exists; OK is never handled.
 */
package calsalio.gui;

import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class TrialInfoScreen extends BaseMenu
{

    public TrialInfoScreen(boolean modal, int fontIndex, boolean scrollable, Screen parentScreen)
    {
        super(modal, fontIndex, scrollable, parentScreen);
        onShow();
        setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_TRIAL_VERSION"));
        addItem( calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_NOT_AVAILABLE_IN_TRIAL"));
        // Only the back button is set, so back is the one way out.
        setButtons(null, null, Assets.backIcon, Assets.backIconActive);
    }

    public boolean onBack()
    {
        if (parent != null)
        {
            running = true;
            return true;
        }
        return false;
    }

    public boolean onOk()
    {
        return false;
    }
}

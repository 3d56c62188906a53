/*
 * Shows the how-to-play title and text in an InfoPanel with the 0xFFFFFF argument and images under
 * the "/help_" prefix; OK and Back both open HelpMenu.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.OptionsMenu;

/**
 * The illustrated how-to-play page; both soft keys return to the help.
 */
public class HelpMenuScreen extends InfoPanel
{
    public HelpMenuScreen()
    {
        super(GameMain.texts.get(OptionsMenu.language, "HELP_HOW_TO_PLAY"),
                GameMain.texts.get(OptionsMenu.language, "HELP_HOW_TO_PLAY_TEXT"), 0xFFFFFF, "/help_", 1, 500);
    }

    public boolean onOk()
    {
        Screen.setCurrent(new HelpMenu());
        return true;
    }

    public boolean onBack()
    {
        return onOk();
    }
}

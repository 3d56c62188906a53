/*
 * Pause menu shown during a race. Resume and Back both resume the scene and close the menu. Help
 * opens the help screen, and quitting opens an abort dialog whose parent is this menu.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

/**
 * The race's pause: resume, help, or quit the race after asking.
 */
public class PauseMenu extends StatusScreen
{
    public PauseMenu()
    {
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_PAUSE"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_RESUME"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_HELP"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_QUIT_RACE"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
    }

    public void onSelect(int index)
    {
        // Resume uses the same path as Back.
        if (index == 0)
            onBack();
        else if (index == 1)
            Screen.setCurrent(new HelpMenu());
        else
        {
            AbortGameDialog dialog = new AbortGameDialog();
            dialog.setParent(this);
            Screen.setCurrent(dialog);
        }
    }

    /**
     * Back resumes the race.
     */
    public boolean onBack()
    {
        // The scene is resumed first, then the current screen is cleared so that no menu is left
        // drawn over the race.
        GameMain.scene.resume();
        Screen.setCurrent(null);
        return true;
    }
}

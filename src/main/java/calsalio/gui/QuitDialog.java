/*
 * Confirmation dialog before the game exits. OK shuts the game down and then tells the platform to
 * destroy the MIDlet, while Cancel goes back to a new main menu.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Application;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

/**
 * Asks before the game exits; the game is saved first.
 */
public class QuitDialog extends BaseMenu
{
    public QuitDialog()
    {
        super(false);
        onShow();
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_QUIT"));
        setText(GameMain.texts.get(OptionsMenu.language, "ID_QUIT_TEXT"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.cancelIconActive);
    }

    public boolean onOk()
    {
        // The game's own exit runs before notifyDestroyed, which ends the MIDlet.
        GameMain.exit();
        Application.instance.notifyDestroyed();
        return true;
    }

    public boolean onBack()
    {
        Screen.setCurrent(new MainMenu());
        return true;
    }
}

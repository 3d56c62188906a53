/*
 * Credits screen that joins the game title, version, a version suffix and the credits text into
 * one string, with "+" pieces run through the font encoder between them, and shows it with only a
 * back button. Back just sets running when the menu has a parent.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Application;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class CreditsMenu extends BaseMenu
{
    public CreditsMenu(boolean customSize, int level, boolean isMenu, Screen owner)
    {
        super(customSize, level, isMenu, owner);
        // onShow is run before the title and text are set so that the inner area is ready when
        // they are laid out.
        onShow();
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_AUTHORS"));
        String txt = GameMain.texts.get(OptionsMenu.language, "GAME_TITLE");
        txt += GameMain.font.encode("+");
        txt += GameMain.texts.get(OptionsMenu.language, "GAME_VERSION");
        txt += GameMain.font.encode(Application.versionSuffix);
        txt += GameMain.texts.get(OptionsMenu.language, "ID_CREDITS_TEXT");
        setText(txt);
        setButtons(null, null, Assets.backIcon, Assets.backIconActive);
    }

    /**
     * With a parent screen, back sets running and reports handled; without one it returns false
     * and leaves the event to the caller.
     */
    public boolean onBack()
    {
       if(parent!=null)
        {
            running=true;
            return true;
        }
        return false;
    }

    public boolean onOk()
    {
        return false;
    }
}

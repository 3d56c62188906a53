/*
 * Shows the localized abort-game question with OK and cancel buttons. OK clears the current
 * screen, sets the canvas state to 3, starts the main menu music, opens the main menu and returns
 * true.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class AbortGameDialog extends BaseMenu
{
  public AbortGameDialog()
  {
    super(false);
    onShow();

    setText(GameMain.texts.get(OptionsMenu.language, "ABORT_GAME_TEXT"));
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.okIconActive);
  }

  public boolean onOk()
  {
    Screen.setCurrent(null);
    GameMain.getCanvas().state = 3;
    Music.play("/mainMenu.mid");
    GameMain.showMainMenu();
    return true;
  }
}

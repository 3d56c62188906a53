/*
 * Asks for the championship player's name, starting from the stored playerName. A blank or empty
 * entry opens an InfoScreen owned by this screen; otherwise the name is stored and
 * GenderSelectScreen opens. Back shows the championship hint owned by this screen.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class PlayerNameScreen extends NameEntryScreen
{
  public static String playerName;

  public PlayerNameScreen()
  {
    super(playerName);
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.okIcon);
    setTitle(GameMain.texts.get(OptionsMenu.language, "ID_ENTER_PLAYER_NAME"));
  }

  public boolean onBack() {
    HintScreen.showHint(this, HintScreen.HINT_ENTER_CHAMPIONSHIPS);
    return true;
  }

  public boolean onOk()
  {
    if (isBlank())
    {
      Screen.setCurrent(new InfoScreen(false, 2, false, this));
      return true;
    }

    if (this.text.length() > 0)
    {
      playerName = this.text;
      Screen.setCurrent(new GenderSelectScreen());
      return true;
    }
    Screen.setCurrent(new InfoScreen(false, 2, false, this));

    return true;
  }
}

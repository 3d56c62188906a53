/*
 * Confirms a reset of the championship data. In mode 1, OK clears the career and missions,
 * restores the default player name and nationality, and shows the championship hint owned by a new
 * PlayerNameScreen, so OK on the hint leads to name entry. Other modes open the options, and back
 * returns to the championships menu.
 */
package calsalio.gui;

import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class ResetGameDialog extends BaseMenu
{
  private int mode;

  /**
   * mode 1 resets the championship career; any other value opens the options.
   */
  public ResetGameDialog(int mode)
  {
    super(false);
    this.mode = mode;
    onShow();

    setText(GameMain.texts.get(OptionsMenu.language, "RESET_GAME_DATA"));
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.okIconActive);
    setTitle(GameMain.texts.get(OptionsMenu.language, "GAME_TYPE_CHAMPIONSHIPS"));
  }

  public boolean onBack()
  {
    Screen.setCurrent(new ChampionshipsMenu());
    return true;
  }

  public boolean onOk()
  {
    if (this.mode == 1)
    {
      CareerData.reset();

      SkiGame.instance.getMissions().reset();

      PlayerNameScreen.playerName = GameMain.texts.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
      NationalityScreen.nationalityIndex = NationalityScreen.defaultNationality;
      HintScreen.showHint(new PlayerNameScreen(), HintScreen.HINT_ENTER_CHAMPIONSHIPS);
    }
    else
    {
      Screen.setCurrent(new OptionsMenu());
    }
    return true;
  }
}

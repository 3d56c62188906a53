/*
 * Shows the trial expired title and text with only an OK button; OK replaces the current screen
 * with GetFullVersionScreen. The constructor calls onShow before it sets the title and text.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class TrialExpiredScreen extends BaseMenu
{
  public TrialExpiredScreen()
  {
    super(false);
    onShow();
    setTitle(GameMain.texts.get(OptionsMenu.language,"ID_TRIAL_EXPIRED_HEADER"));
    setText(GameMain.texts.get(OptionsMenu.language,"ID_TRIAL_EXPIRED_TEXT"));
    setButtons(Assets.okIcon,Assets.okIconActive,null,null);
  }
  public boolean onOk()
  {
    Screen.setCurrent(new GetFullVersionScreen());
    return true;
  }
}

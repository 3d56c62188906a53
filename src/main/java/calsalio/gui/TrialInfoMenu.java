/*
 * Trial notice shown from the main menu: it joins the trial text with a time-limit line and a
 * level-limit line when those limits are on, each line ended with an encoded "+". OK goes through
 * a quick-race hint to gender selection, and back returns to a new MainMenu.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class TrialInfoMenu extends BaseMenu 
{
  public TrialInfoMenu()
  {
      super(false);        
        onShow();
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_TRIAL_INFO_HEADER"));
        String txt = GameMain.texts.get(OptionsMenu.language, "ID_TRIAL_INFO_TEXT");
        if (GameMain.demoTimeLimited)
        {
            // The time limit is shown divided by 1000 using integer division, so 60000 prints as
            // 60 and 1500 as 1.
            txt += GameMain.font.encode("+" + GameMain.demoTimeLimit / 1000 + " ");            
            txt += GameMain.texts.get(OptionsMenu.language, "ID_DEMO_TIME_LIMIT");
            txt += GameMain.font.encode("+");
        }
        if (GameMain.demoLevelLimited)
        {
            txt += GameMain.font.encode("+" + GameMain.demoLevelLimit + " ");
            txt += GameMain.texts.get(OptionsMenu.language, "ID_DEMO_LEVEL_LIMIT");
            txt += GameMain.font.encode("+");
        }
        setText(txt);
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
  }        
    /**
     * Shows the quick-race hint, with GenderSelectScreen passed as the screen to follow it.
     */
    public boolean onOk()
    {
        HintScreen.showHint(new GenderSelectScreen(), HintScreen.HINT_ENTER_QUICK_RACE);
        return true;
    }

    public boolean onBack()
    {
        Screen.setCurrent(new MainMenu());
        return true;
    }
}

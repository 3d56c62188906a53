/*
 * Asks whether to buy the full version. OK asks the platform to open GameMain.buyUrl, and back
 * returns to GetFullVersionScreen.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Application;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

import javax.microedition.midlet.MIDlet;

public class BuyFullDialog extends BaseMenu
{
  public BuyFullDialog()
  {
    super(false);
    onShow();
    setTitle(GameMain.texts.get(OptionsMenu.language, "ID_BUY_FULL_HEADER"));
    setText(GameMain.texts.get(OptionsMenu.language, "ID_BUY_FULL_TEXT"));
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.okIconActive);
  }

  public boolean onBack()
  {
    Screen.setCurrent(new GetFullVersionScreen());
    return true;
  }

  public boolean onOk()
  {
    try
    {
      // In MIDP, platformRequest returns true when the MIDlet must exit before the request can be
      // served, so the MIDlet is destroyed. A false result or an exception falls through to the
      // main menu.
      if (((MIDlet) Application.instance).platformRequest(GameMain.buyUrl))
      {
        ((MIDlet) Application.instance).notifyDestroyed();
        return false;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    Screen.setCurrent(new MainMenu());
    return true;
  }
}

/*
 * Offers the full game. OK asks the platform to open GameMain.upsellUrl through
 * MIDlet.platformRequest, and cancel returns to a new main menu.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.system.Application;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

import javax.microedition.midlet.MIDlet;

public class UpsellScreen extends BaseMenu 
{
    public UpsellScreen() 
    {
        super(false);
        onShow();
        setTitle(calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_UPSELL_GAME"));
        addItem(calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_UPSELL_GAME_TEXT"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.cancelIconActive);
    }
    
    public boolean onBack() 
    {
        setCurrent(new MainMenu());
        return true;
    }

    public boolean onOk()
    {
        
        try
        {
            // platformRequest returns true when the MIDlet must exit before the request can be
            // handled, so the application is destroyed and no new screen is set.
            if ( ((MIDlet) Application.instance).platformRequest(GameMain.upsellUrl))
            {         
                ((MIDlet) Application.instance).notifyDestroyed();
                return false;
            }
        }
        catch ( Exception e)
        {
            // On an exception the stack trace is printed and control falls through to the main
            // menu, the same as when no exit is needed.
            e.printStackTrace();
        }        
        setCurrent(new MainMenu());
        return true;
    }
}

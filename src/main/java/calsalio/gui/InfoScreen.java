/*
 * Info popup that shows one text item under the info title with only an OK button. OK sets running
 * and reports handled only when a parent screen exists; without a parent it reports unhandled.
 * Back is never handled.
 */
package calsalio.gui;

import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class InfoScreen extends BaseMenu 
{
    public InfoScreen(boolean modal, int fontIndex, boolean scrollable, Screen parentScreen) 
    {
        super(modal, fontIndex, scrollable, parentScreen);
        onShow();
        setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_INFO"));
        addItem( calsalio.core.GameMain.texts.get(OptionsMenu.language,  "ID_EMPTY_STRING_TEXT" ));
        setButtons(Assets.okIcon, Assets.okIconActive, null, null);        
    }

    public boolean onOk()
    {
        // Closes only when there is a parent screen; onBack never closes it.
        if (parent != null) 
        {
            running = true;
            return true;
        }
        return false;
    }
    
    public boolean onBack() 
    {
        return false;
    }
}

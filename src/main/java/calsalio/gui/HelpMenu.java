/*
 * Lists four help topics and routes a choice. Topics 1 and 2 open their own screens, while topics
 * 0 and 3 share a plain BaseMenu child, parented to this menu, filled with controls or
 * achievements text. A selection arrives through OK on the highlighted item or through a widget
 * whose id is 1000 plus the index. Back goes to the pause menu unless the canvas state is 3, in
 * which case it builds a new main menu.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class HelpMenu extends AnimatedMenu
{
    public HelpMenu()
    {
        addItem( calsalio.core.GameMain.texts.get(OptionsMenu.language, "HELP_MENU_CONTROLS"));
        addItem( calsalio.core.GameMain.texts.get(OptionsMenu.language, "HELP_HOW_TO_PLAY"));
        addItem( calsalio.core.GameMain.texts.get(OptionsMenu.language, "HELP_MENU_GAME_MODES"));
        addItem( calsalio.core.GameMain.texts.get(OptionsMenu.language, "HELP_ACHIEVEMENTS"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive );
        setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_HELP"));
        // Starts with the first topic highlighted.
        selected = 0;
    }

    public void onSelectionChanged( int width,int height)
    {
    }

    public void onSelect( int index)
    {
        // Topics with a screen of their own return here, before the shared text menu is built.
        if ( index == 2 || index==1)
        {
            if(index==2)
                Screen.setCurrent( new GameModesHelpMenu() );
            else
            if(index==1)
                Screen.setCurrent(new HelpMenuScreen());
            return;
        }
        // Only indices 0 and 3 fill this menu; any other index would leave the title unset and the
        // text empty.
        BaseMenu menu = new BaseMenu( true, this );
        String txt = "";

        switch ( index )
        {
            case 0 :
                menu.setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "HELP_MENU_CONTROLS"));
                break;

            case 3:
                menu.setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "HELP_ACHIEVEMENTS"));
                break;
        }
        switch ( index )
        {
            case 0 :
                // Touch-screen devices use a different controls text key.
                txt = calsalio.core.GameMain.texts.get(OptionsMenu.language, GameMain.touchScreen  ? "HELP_CONTROLS_TS" : "HELP_CONTROLS");
                break;

            case 3:
                txt = calsalio.core.GameMain.texts.get(OptionsMenu.language, "HELP_MENU_ACHIEVEMENTS");
                break;
        }

        // Only back buttons are set, so the child offers no OK action.
        menu.setButtons(null, null, Assets.backIcon, Assets.backIconActive );
        menu.onShow();
        menu.setText( txt, "+");
        Screen.setCurrent( menu );
    }

    public void onHide()
    {
        super.onHide();
        // Resets the highlight so the menu shows its first topic the next time it opens.
        selected = 0;
    }

    public boolean activateWidget(int id, boolean via) 
    {
        if (via)
            return super.activateWidget(id, via);
        else
        {
            // Widget ids are item indices offset by 1000: id 1003 opens achievements. Activations
            // that do not come via are always reported handled.
            onSelect(id - 1000);
        }
        return true;
    }

    public boolean onBack()
    {
        if ( calsalio.core.GameMain.getCanvas().state != 3)
            Screen.setCurrent( new PauseMenu() );
        else
            setCurrent( new MainMenu() );
        return true;
    }

    public boolean onOk()
    {
        onSelect( selected);    
        return true;
    }
}

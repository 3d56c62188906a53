/*
 * Lists Continue only when a "Career" record can be read, then New career and Wall of fame.
 * onSelect shifts the index so that 0, 1 and 2 always mean continue, new career and wall of fame.
 * The static gameMode set here is read by later screens to choose their next and back steps.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;
import calsalio.system.Storage;

/**
 * The championships: continue the saved career, start a new one, or see the wall of fame. It
 * also holds the game mode: 1 career, 2 quick race, 3 hot seat.
 */
public class ChampionshipsMenu extends AnimatedMenu
{
    public static int gameMode = 0;
    private boolean canContinue;

    public ChampionshipsMenu()
    {
        // The record counts as present when its input stream is not null.
        canContinue = Storage.openForRead("Career").getInputStream() != null;
        setTitle(GameMain.texts.get(OptionsMenu.language, "GAME_TYPE_CHAMPIONSHIPS"));
        if (canContinue)
            addItem(GameMain.texts.get(OptionsMenu.language, "ID_CONTINUE"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_NEW_CAREER"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_WALL_OF_FAME"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
    }

    public void onSelect(int index)
    {
        // Without Continue, the first item (New career) arrives as index 0 and becomes 1.
        if (!canContinue)
            index++;
        if (index == 0)
        {
            gameMode = 1;
            HintScreen.showHint(new CareerScreen(), HintScreen.HINT_ENTER_CAREER_SCREEN);
        }
        else if (index == 1)
        {
            gameMode = 1;
            Screen.setCurrent(new ResetGameDialog(1));
        }
        else
            Screen.setCurrent(new WallOfFameScreen());
    }

    public boolean onBack()
    {
        Screen.setCurrent(new MainMenu());
        return true;
    }
}

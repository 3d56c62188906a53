/*
 * Wall of fame menu. Each of the three items opens its own screen, and Back returns to the
 * championships menu.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

/**
 * Medals, achievements and trophies, each on its own screen.
 */
public class WallOfFameScreen extends AnimatedMenu
{
    public WallOfFameScreen()
    {
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_WALL_OF_FAME"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_GATHERED_MEDALS"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_ACHIEVEMENTS_HEADER"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_GATHERED_TROPHIES"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
    }

    public void onSelect(int index)
    {
        // The items, in order, open the medals, achievements and trophy screens.
        if (index == 0)
            Screen.setCurrent(new MedalsMenu());
        else if (index == 1)
            Screen.setCurrent(new AchievementsMenu());
        else
            Screen.setCurrent(new TrophyScreen());
    }

    public boolean onBack()
    {
        Screen.setCurrent(new ChampionshipsMenu());
        return true;
    }
}

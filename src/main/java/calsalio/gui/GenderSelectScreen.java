package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

/**
 * Gender of the skier, a step of the career and of the quick race.
 */
public class GenderSelectScreen extends StatusScreen
{
    public GenderSelectScreen()
    {
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_CHOOSE_GENDER"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_GENDER_MALE"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_GENDER_FEMALE"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
    }

    /**
     * FIRE chooses on its release, which the nationality screen would take as its own confirm.
     */
    public boolean pressConfirm()
    {
        return true;
    }

    public boolean releaseConfirm()
    {
        onSelect(selected);
        return true;
    }

    public void onSelect(int index)
    {
        Screen.setCurrent(ChampionshipsMenu.gameMode == 1 ? (Screen) new NationalityScreen() : new CountrySelectScreen());
    }

    public boolean onBack()
    {
        Screen.setCurrent(ChampionshipsMenu.gameMode == 1 ? (Screen) new PlayerNameScreen() : new MainMenu());
        return true;
    }
}

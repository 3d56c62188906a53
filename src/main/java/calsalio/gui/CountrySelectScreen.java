package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextFrame;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

/**
 * Pages through the ten countries as MedalsMenu does, showing each one's map and name; OK opens
 * the disciplines of the country shown.
 */
public class CountrySelectScreen extends MedalsMenu
{
    /**
     * The disciplines of each country: giant slalom, slalom, downhill.
     */
    public static int[][] countryChoices = new int[10][3];
    public static String[] countryLabelKeys = new String[10];
    public static String[] countryMapPaths = new String[10];
    /**
     * The country chosen last.
     */
    public static int selectedIndex = 0;

    static
    {
        for (int i = 0; i < 10; i++)
        {
            countryLabelKeys[i] = "ID_TRACK_COUNTRY_" + i;
            countryMapPaths[i] = "/country_" + i + ".png";
        }
    }

    public CountrySelectScreen()
    {
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_CHOOSE_COUNTRY"));
    }

    public void update()
    {
        Graphics2D.drawImage(countryImage, GameMain.screenWidth / 2, Assets.topBar.getHeight(), 17);
        TextFrame.drawFramedText(GameMain.texts.get(OptionsMenu.language, countryLabelKeys[currentCountry]), 0, GameMain.screenWidth / 2, GameMain.screenHeight * 2 / 3, 3);
    }

    public boolean onOk()
    {
        selectedIndex = currentCountry;
        Screen.setCurrent(new TrackChooser(currentCountry));
        return true;
    }

    /**
     * Back to the last player's nationality in hot seat, else to the gender.
     */
    public boolean onBack()
    {
        Screen.setCurrent(ChampionshipsMenu.gameMode == 3 ? (Screen) new HotSeatNationalityScreen() : new GenderSelectScreen());
        return true;
    }
}

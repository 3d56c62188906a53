package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

/**
 * Name of hot-seat player selectedPlayer. OK goes on to the player's nationality, Back to the
 * previous player's nationality or, for the first player, to the player count.
 */
public class HotSeatNameScreen extends NameEntryScreen
{
    public static String[] playerNames = new String[8];
    public static int selectedPlayer = 0;

    /**
     * The default names, "Player 1" and so on, in the current language.
     */
    public static void loadPlayerNames()
    {
        String name = GameMain.texts.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
        for (int i = 0; i < playerNames.length; i++)
            playerNames[i] = name + GameMain.font.encode(" " + (i + 1));
    }

    public HotSeatNameScreen()
    {
        super(playerNames[selectedPlayer]);
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.okIcon);
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_ENTER_PLAYER_NAME"));
    }

    public boolean onOk()
    {
        if (isBlank())
        {
            Screen.setCurrent(new InfoScreen(false, 2, false, this));
            return true;
        }
        playerNames[selectedPlayer] = text;
        Screen.setCurrent(new HotSeatNationalityScreen());
        return true;
    }

    public boolean onBack()
    {
        if (selectedPlayer == 0)
            Screen.setCurrent(new PlayerCountScreen());
        else
        {
            selectedPlayer--;
            Screen.setCurrent(new HotSeatNationalityScreen());
        }
        return true;
    }
}

/*
 * Announces the hot-seat winner and asks whether to race again. OK resets the current player, the
 * round and the skier in the existing game, then closes the dialog to return to the race. Back
 * closes it and goes to the main menu with the menu music.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.core_gui.Screen;
import calsalio.alpineski.SkiGame;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class WinnerDialog extends BaseMenu
{
    public WinnerDialog(String playerName)
    {
        super(false);
        this.onShow();
        // The winner text, the name and the repeat question are joined with the font-encoded "+"
        // pieces placed between them.
        String winnerMessage = GameMain.texts.get(OptionsMenu.language, "ID_WINNER_IS") + playerName + GameMain.font.encode("++") + GameMain.texts.get(OptionsMenu.language, "ID_REPEAT_QUESTION") + GameMain.font.encode("+");
        this.setTitle(GameMain.texts.get(OptionsMenu.language, "ID_INFO"));
        this.setText(winnerMessage);
        this.setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.cancelIconActive);
    }

    @Override
    public boolean onOk()
    {
        // Resets the existing game in place rather than creating a new SkiGame, so the stored run
        // times are kept.
        SkiGame.instance.getUi().currentPlayer = 0;
        SkiGame.instance.getUi().round = 0;
        SkiGame.instance.getSkier().reset();
        Screen.setCurrent(null);

        return true;
    }

    @Override
    public boolean onBack()
    {
        Screen.setCurrent(null);
        Music.play("/mainMenu.mid");
        Music.play("/mainMenu.mid");
        GameMain.showMainMenu();

        return true;
    }
}

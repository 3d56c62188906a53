package calsalio.gui;

import calsalio.alpineski.RankingState;
import calsalio.alpineski.SkiGame;
import calsalio.core_gui.Screen;

/**
 * The results after a run. After the first run OK starts the second with the first player, and
 * with the rivals' second times in a single-player race; after
 * the second the results close as RaceResultsScreen's do, except that a career race goes back to
 * the career screen.
 */
public class RoundResultsScreen extends RaceResultsScreen
{
    public boolean onOk()
    {
        RankingState ui = SkiGame.instance.getUi();
        if (ui.round == 0)
        {
            ui.round = 1;
            ui.currentPlayer = 0;
            if (ui.playerCount == 1)
                ui.setRecord(SkiGame.instance.currentTrack().recordTime, SkiGame.instance.currentTrack().recordScore);
            SkiGame.instance.getSkier().reset();
            Screen.setCurrent(null);
            return true;
        }
        if (ChampionshipsMenu.gameMode == 1)
        {
            Screen.setCurrent(new CareerScreen());
            return true;
        }
        return super.onOk();
    }
}

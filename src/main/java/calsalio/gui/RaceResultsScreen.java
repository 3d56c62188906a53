/*
 * Builds the standings table shown after a race, using the two run times stored in the UI data of
 * SkiGame.instance. The constructor loads the medal images and the OK button. computeRankings then
 * sorts riders by summed time into rankOrder, selects the player's row, and in some game modes
 * records the winner or a trophy. buildResultRows fills three columns with place, name and total
 * time. OK opens a WinnerDialog in mode 3 and returns to the main menu otherwise.
 */
package calsalio.gui;

import calsalio.alpineski.RaceHud;
import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.core_gui.Column;
import calsalio.core_gui.Screen;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;
import java.util.Vector;

public class RaceResultsScreen extends BackgroundScreen
{
    /**
     * Summed run times, used only while ranking and set back to null afterwards.
     */
    private int[] scores = null;
    /**
     * rankOrder[place] holds the index of the rider who finished in that place. It has 20 slots
     * whatever the field size.
     */
    private int[] rankOrder = null;
    private Image[] medalImages = null;
    /**
     * Stays -1 unless a medal place is recorded in mode 2.
     */
    private int playerRank = -1;
    private String playerName = new String("");

    public RaceResultsScreen()
    {
        super(0, true);
        this.initUi();
    }

    @Override
    public void onSelect(int itemIndex)
    {
        onOk();
    }

    /**
     * A selection sort by repeated minimum search. Each pass finds the smallest remaining score,
     * stores its rider, and overwrites that score with 1000000 so later passes skip it. Ties go to
     * the lowest index, because only a strictly smaller score replaces the current minimum. With
     * scores 90, 70, 80, the passes yield riders 1, 2, then 0.
     */
    private void computeRankings()
    {
        int numRaces;

        // a single player races in a full field of 20 riders
        if (SkiGame.instance.getUi().playerCount == 1)
        {
            numRaces = 20;
        }
        else
        {
            numRaces = SkiGame.instance.getUi().playerCount;
        }

        // Always 20 slots, so with fewer players only the first numRaces entries are filled and
        // ranked.
        this.scores = new int[20];

        for (int i = 0; i < numRaces; ++i)
        {
            this.scores[i] = SkiGame.instance.getUi().times[0][i] + SkiGame.instance.getUi().times[1][i];
        }

        this.rankOrder = new int[20];

        for (int i = 0; i < numRaces; ++i)
        {
            int minScore = this.scores[0];
            int minIdx = 0;

            for (int j = 1; j < numRaces; ++j)
            {
                if (this.scores[j] < minScore)
                {
                    minScore = this.scores[j];
                    minIdx = j;
                }
            }

            this.rankOrder[i] = minIdx;

            // The selected row follows rider 0, who is listed under the default player name, but
            // only in a full 20-rider field.
            if (this.rankOrder[i] == 0 && numRaces == 20)
            {
                this.setSelectedIndex(i);
            }

            // marks the rider as already ranked
            this.scores[minIdx] = 1000000;
        }

        // In mode 3, the winner is whoever is ranked first, named from HotSeatNameScreen.
        if (ChampionshipsMenu.gameMode == 3)
        {
            this.playerName = HotSeatNameScreen.playerNames[this.rankOrder[0]];
        }

        if (ChampionshipsMenu.gameMode == 2)
        {
            for (int i = 0; i < numRaces; ++i)
            {
                // In mode 2 a medal is recorded for places 0 to 2, once the second run is over.
                if (this.rankOrder[i] == 0 && i <= 2 && SkiGame.instance.getUi().round == 1)
                {
                    this.playerRank = i;
                    GameMain.trophies.record(CountrySelectScreen.selectedIndex, TrackChooser.raceType, this.playerRank);
                }
            }
        }

        this.scores = null;
    }

    /**
     * Rankings must be computed before buildResultRows, because it reads rankOrder. The three
     * columns receive the place, name and time cells that buildResultRows adds with indexes 0, 1
     * and 2.
     */
    private void initUi()
    {
        this.medalImages = new Image[3];
        this.medalImages[0] = ImageLoader.load("/gold_medal.png", 0, 0, null, null);
        this.medalImages[1] = ImageLoader.load("/silver_medal.png", 0, 0, null, null);
        this.medalImages[2] = ImageLoader.load("/bronze_medal.png", 0, 0, null, null);
        this.setButtons(Assets.okIcon, Assets.okIconActive, null, null);
        this.computeRankings();
        this.columns = new Vector();
        this.columns.addElement(new Column(0.15F, 20));
        this.columns.addElement(new Column(0.45F, 20));
        this.columns.addElement(new Column(0.35F, 17));
        this.columnTitles.addElement(GameMain.font.encode(""));
        this.columnTitles.addElement(GameMain.texts.get(OptionsMenu.language, "ID_RESULTS_NICK"));
        this.columnTitles.addElement(GameMain.texts.get(OptionsMenu.language, "ID_ROUND_TIMES"));
        this.showTitles = true;
        this.setTitle(GameMain.texts.get(OptionsMenu.language, "ID_RACE_RESULTS"));
        this.buildResultRows();

        if (SkiGame.instance.getUi().round > 0 && SkiGame.instance.getUi().currentPlayer > 1 && SkiGame.instance.getUi().currentPlayer == SkiGame.instance.getUi().playerCount - 1)
        {
            ;
        }
    }

    /**
     * The single-player view, built only while currentPlayer is 0, lists all 20 places. Other
     * riders use a text key built from SkiGame.tickCounter and the rider index; for example, 2 and
     * 5 give RIDER_NAME_2_5. The multiplayer view lists places 0 through currentPlayer with
     * hot-seat names. Times are both runs added together.
     */
    public void buildResultRows()
    {
        this.clearColumns();

        if (SkiGame.instance.getUi().playerCount == 1 && SkiGame.instance.getUi().currentPlayer == 0)
        {
            for (int rank = 0; rank < this.rankOrder.length; ++rank)
            {
                this.addItem(GameMain.font.encode((rank + 1) + ". "), 0);
                int riderIdx = this.rankOrder[rank];

                if (riderIdx == 0)
                {
                    this.addItem(GameMain.texts.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER"), 1);
                }
                else
                {
                    this.addItem(GameMain.texts.get(OptionsMenu.language, "RIDER_NAME_" + SkiGame.tickCounter + "_" + riderIdx), 1);
                }

                String timeStr = RaceHud.formatSignedTime((long)(SkiGame.instance.getUi().times[0][riderIdx] + SkiGame.instance.getUi().times[1][riderIdx]));
                this.addItem(GameMain.font.encode(timeStr), 2);
            }
        }
        else if (SkiGame.instance.getUi().playerCount > 1)
        {
            for (int rank = 0; rank <= SkiGame.instance.getUi().currentPlayer; ++rank)
            {
                this.addItem(GameMain.font.encode((rank + 1) + ". "), 0);
                int riderIdx = this.rankOrder[rank];
                this.addItem(HotSeatNameScreen.playerNames[riderIdx], 1);
                String timeStr = RaceHud.formatSignedTime((long)(SkiGame.instance.getUi().times[0][riderIdx] + SkiGame.instance.getUi().times[1][riderIdx]));
                this.addItem(GameMain.font.encode(timeStr), 2);
            }
        }
    }

    /**
     * Back does nothing here; the screen is left through onOk.
     */
    @Override
    public boolean onBack()
    {
        return false;
    }

    @Override
    public boolean onOk()
    {
        if (ChampionshipsMenu.gameMode == 3)
        {
            Screen.setCurrent(new WinnerDialog(this.playerName));
        }
        else
        {
            Music.play("/mainMenu.mid");
            Screen.setCurrent(null);
            GameMain.showMainMenu();
        }

        return true;
    }
}

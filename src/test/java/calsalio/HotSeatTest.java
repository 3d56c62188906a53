/*
 * Tests the hot seat mode: in the trial its menu item leads only to a trial info screen, while
 * with the full version flag set two players enter names and countries, race two rounds in turn
 * and reach the winner dialog. GameMain.isTrial is a static that a test changes, and the After
 * method sets it back to true so later tests run the trial again.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.alpineski.RankingState;
import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.gui.CountrySelectScreen;
import calsalio.gui.HotSeatNameScreen;
import calsalio.gui.HotSeatNationalityScreen;
import calsalio.gui.MainMenu;
import calsalio.gui.PlayerCountScreen;
import calsalio.gui.RaceSummary;
import calsalio.gui.RoundResultsScreen;
import calsalio.gui.TrialInfoScreen;
import calsalio.gui.WinnerDialog;
import org.junit.Test;

public class HotSeatTest
{
    @org.junit.After
    public void shippedGame()
    {
        // JUnit runs this after each test whether it passes or fails, so a failed full version
        // test still leaves the trial flag set.
        GameMain.isTrial = true;
    }

    @Test
    public void trialShowsNotAvailable()
    {
        Game.toMainMenu();
        // demo version, trial info, more games, championships, hot seat
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof TrialInfoScreen);
        Game.key(Game.SOFT_RIGHT);
        Game.frames(1);
        assertTrue(Game.screen() instanceof MainMenu);
    }

    /**
     * The full version, as test code alone may set it: two players race two runs each in turn.
     */
    @Test
    public void twoPlayersRaceInTurnToTheWinner()
    {
        // Set before the game starts, so the main menu built at start is the full version's.
        GameMain.isTrial = false;
        Game.toMainMenu();
        // quick race, more games, championships, hot seat
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof PlayerCountScreen);
        // the count wraps within 2..4
        Game.key(Game.LEFT);
        assertEquals(4, PlayerCountScreen.playerCount);
        Game.key(Game.RIGHT);
        assertEquals(2, PlayerCountScreen.playerCount);
        // Confirming copies the count into the race state's playerCount.
        Game.key(Game.SOFT_LEFT);
        assertEquals(2, SkiGame.instance.getUi().playerCount);
        // player 1 keeps the default name; player 2 adds a letter
        assertTrue(Game.screen() instanceof HotSeatNameScreen);
        // SOFT_LEFT accepts the name shown, the default one.
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof HotSeatNationalityScreen);
        // RIGHT on player 1's nationality moves it to index 1, as checked below; player 2 confirms
        // without moving and keeps index 0.
        Game.keys(Game.RIGHT, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof HotSeatNameScreen);
        assertEquals(1, HotSeatNameScreen.selectedPlayer);
        // RIGHT then UP adds the letter A to player 2's name, which the check below reads as "
        // 2A".
        Game.keys(Game.RIGHT, Game.UP, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof HotSeatNationalityScreen);
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof CountrySelectScreen);
        String first = Game.text("EDIT_PLAYERS_DEFAULT_PLAYER") + " 1";
        assertEquals(first, HotSeatNameScreen.playerNames[0]);
        assertEquals(Game.text("EDIT_PLAYERS_DEFAULT_PLAYER") + " 2A", HotSeatNameScreen.playerNames[1]);
        assertEquals(0, HotSeatNationalityScreen.nationalityIndices[1]);
        assertEquals(1, HotSeatNationalityScreen.nationalityIndices[0]);
        Game.keys(Game.FIRE, Game.FIRE);
        // Two FIREs on the country screen start the race; up to 150 frames are allowed for the
        // canvas to reach state 4 with no screen open.
        Game.until("the race", () -> GameMain.getCanvas().state == 4 && Game.screen() == null, 150);
        RankingState ui = SkiGame.instance.getUi();
        // Rounds on the outside, players inside: every player runs once before the round's results
        // are shown.
        for (int round = 0; round < 2; round++)
        {
            for (int player = 0; player < 2; player++)
            {
                assertEquals(round, ui.round);
                assertEquals(player, ui.currentPlayer);
                // The race state's round and currentPlayer follow the loop, and the overlay names
                // the player whose turn it is.
                assertEquals(HotSeatNameScreen.playerNames[player], SkiGame.instance.getOverlay().getPlayerName());
                // the first player drives through the gates, the second goes straight and slower
                Game.ride(player == 0);
                assertTrue(Game.screen() instanceof RaceSummary);
                // times[round][player] holds that run's time, above zero once it ends.
                assertTrue(ui.times[round][player] > 0);
                Game.key(Game.SOFT_LEFT);
            }
            // After both players comes the round results screen; its SOFT_LEFT starts the next
            // round or, after the last, opens the winner dialog.
            assertTrue(Game.screen() instanceof RoundResultsScreen);
            Game.key(Game.SOFT_LEFT);
        }
        assertTrue(Game.screen() instanceof WinnerDialog);
        // The steering first player beats the straight second one on the sum of both runs, so the
        // winner dialog names the first player.
        assertTrue(ui.times[0][0] + ui.times[1][0] < ui.times[0][1] + ui.times[1][1]);
        assertTrue(((String) Game.get(Game.screen(), "lines").toString()).contains(first));
        // play again: round 0, the first player
        Game.key(Game.SOFT_LEFT);
        // The dialog closes at once; one frame later the race state has gone back to round 0,
        // player 0, and the skier waits at the start.
        assertNull(Game.screen());
        Game.frames(1);
        assertEquals(0, ui.round);
        assertEquals(0, ui.currentPlayer);
        assertEquals(0, Game.skier().getState());
    }
}

/*
 * Plays trial quick races from the main menu: full runs with Game's steering driver, pause and
 * quit, touch controls, gate scoring, the countdown, the boost, the slope edge and a slow run's
 * ranking. Each test begins on a new main menu with no records. Skier states seen here go 0
 * waiting, 1 readied, 2 countdown, then 3 and 4 riding. Frames are 0.1 s each, so 60 frames are
 * six seconds. Several tests read or overwrite the skier's private fields to check or set its
 * motion.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.alpineski.MapPoint;
import calsalio.alpineski.RankingState;
import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.gui.AbortGameDialog;
import calsalio.gui.HelpMenu;
import calsalio.gui.MainMenu;
import calsalio.gui.PauseMenu;
import calsalio.gui.RaceSummary;
import calsalio.gui.RoundResultsScreen;
import org.junit.Before;
import org.junit.Test;

public class QuickRaceTest
{
    @Before
    public void freshGame()
    {
        // Stop before clear, so the records the stop saves are deleted too.
        Game.stop();
        Game.clearRecords();
        Game.toMainMenu();
    }

    @Test
    public void quickRaceFromMenuToResultsAndBack()
    {
        // Discipline 0 loads and waits with the skier in state 0.
        Game.toQuickRace(0);
        assertEquals(0, Game.skier().getState());
        Game.ride(true);
        assertTrue(Game.screen() instanceof RaceSummary);
        // With the driver aiming 25 units inside each gate, the run scores 400 and earns three
        // stars.
        assertEquals(400, Game.skier().getScore());
        assertEquals(3, Game.get(Game.screen(), "stars"));
        // Summary, then round results, then the second run opens with no screen.
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof RoundResultsScreen);
        Game.key(Game.SOFT_LEFT);
        // the second run, from the start
        assertNull(Game.screen());
        // One frame sets up the new run: round 1, skier back in state 0.
        Game.frames(1);
        assertEquals(1, SkiGame.instance.getUi().round);
        assertEquals(0, Game.skier().getState());
        Game.ride(true);
        // Sum of player 0's two run times.
        int total = SkiGame.instance.getUi().times[0][0] + SkiGame.instance.getUi().times[1][0];
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof RoundResultsScreen);
        int place = SkiGame.instance.getUi().currentRank();
        assertTrue("place " + place, place <= 2);
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof MainMenu);
        // One medal is counted for the place reached.
        assertEquals(1, GameMain.trophies.getMedalCount(0, 0, place));
        // The stored time is half the total within a twentieth of it; for a total of 120000 that
        // is 60000 ± 6000.
        assertEquals(total / 2, ((calsalio.gui.TrackResults.Result) GameMain.trackResults.results[0].elementAt(0)).time, total / 20);
        // both runs and a slower time still have a place among the ten best
        GameMain.trackResults.addResult(0, "Slower", total);
        // The slower time still joins the list, taking it from two entries to three.
        assertEquals(3, GameMain.trackResults.results[0].size());
    }

    @Test
    public void pauseResumeHelpAndQuit()
    {
        Game.toQuickRace(1);
        Game.key(Game.FIRE);
        // Six seconds of countdown and riding before the pause.
        Game.frames(60);
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof PauseMenu);
        float y = Game.skier().getPosY();
        int time = Game.skier().getPenalizedTime();
        Game.frames(20);
        // Frames still run during the pause, yet the skier does not move.
        assertEquals(y, Game.skier().getPosY(), 0.001);
        // resume: the same run goes on
        Game.key(Game.FIRE);
        assertNull(Game.screen());
        Game.frames(5);
        assertTrue(Game.skier().getPosY() > y);
        // Five frames after resuming move both the skier and his time on.
        assertTrue(Game.skier().getPenalizedTime() > time);
        // help, and back to the pause
        Game.keys(Game.SOFT_RIGHT, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof HelpMenu);
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof PauseMenu);
        // quit: No keeps the pause, Yes ends the race
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof AbortGameDialog);
        // SOFT_RIGHT answers No.
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof PauseMenu);
        // the pause menu keeps its choice, the quit item
        Game.keys(Game.FIRE, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof MainMenu);
        // Canvas state 3 goes with the menus, against 4 in a race.
        assertEquals(3, GameMain.getCanvas().state);
        // a new race starts clean
        Game.toQuickRace(0);
        assertEquals(0, Game.skier().getState());
        assertEquals(0, SkiGame.instance.getUi().round);
        Game.key(Game.FIRE);
        Game.frames(40);
        // Forty frames after FIRE the skier is past the y of 30 he is held at during the
        // countdown.
        assertTrue(Game.skier().getPosY() > 30);
    }

    @Test
    public void touchStartsSteersAndPauses()
    {
        Game.toQuickRace(0);
        // OK, bottom left, readies the run, and a tap on the slope starts the countdown
        Game.tap(5, GameMain.screenHeight - 5);
        assertEquals(1, Game.skier().getState());
        Game.tap(GameMain.screenWidth / 2, GameMain.screenHeight / 3);
        assertEquals(2, Game.skier().getState());
        Game.until("the ride", () -> Game.skier().getState() == 4, 60);
        // holding the left arrow, at the left edge 19/28 down the screen, turns left
        Game.pointer("pointerPressed", 5, 19 * GameMain.screenHeight / 28);
        Game.frames(5);
        float angle = (Float) Game.get(Game.skier(), "steerAngle");
        assertTrue("angle " + angle, angle > 10);
        Game.pointer("pointerReleased", 5, 19 * GameMain.screenHeight / 28);
        Game.frames(5);
        // After release the angle stays within 15 degrees, so it does not snap back within five
        // frames.
        assertEquals(angle, (Float) Game.get(Game.skier(), "steerAngle"), 15);
        Game.pointer("pointerPressed", GameMain.screenWidth - 5, 19 * GameMain.screenHeight / 28);
        Game.frames(10);
        // Pressing at the right edge lowers the angle, turning right.
        assertTrue((Float) Game.get(Game.skier(), "steerAngle") < angle);
        Game.pointer("pointerReleased", GameMain.screenWidth - 5, 19 * GameMain.screenHeight / 28);
        // the pause button, bottom right
        Game.tap(GameMain.screenWidth - 5, GameMain.screenHeight - 5);
        assertTrue(Game.screen() instanceof PauseMenu);
    }

    /**
     * Puts the skier, riding straight, a given distance left of the next gate and lets him pass.
     */
    private static int passGate(int rightOfGate)
    {
        // Finds the first gate whose y lies below the skier's bottom; a gate must still be ahead.
        int index = 0;
        while (SkiGame.instance.getRenderer().getHazard(index).y <= Game.skier().getBottomY())
            index++;
        MapPoint gate = SkiGame.instance.getRenderer().getHazard(index);
        // Both angles zero, so he rides straight down.
        Game.set(Game.skier(), "steerAngle", 0f);
        Game.set(Game.skier(), "currentAngle", 0f);
        // ride's driver aims at posX + 88, so this puts that point rightOfGate from the gate; gate
        // x 400 and -25 give posX 287.
        Game.set(Game.skier(), "posX", (float) (gate.x + rightOfGate - 88));
        int score = Game.skier().getScore();
        // Runs until the skier's bottom is 20 units past the gate, at most 100 frames.
        Game.until("the gate", () -> Game.skier().getBottomY() > gate.y + 20, 100);
        return Game.skier().getScore() - score;
    }

    @Test
    public void gatesScoreByDistanceAndMissesCostTime()
    {
        Game.toQuickRace(0);
        Game.key(Game.FIRE);
        Game.until("the ride", () -> Game.skier().getState() == 4, 60);
        // gate 0 is red, passed on its left; gate 1 blue, passed on its right
        assertEquals(50, passGate(-25));
        assertEquals(1, Game.skier().getComboCount());
        assertEquals(30, passGate(60));
        assertEquals(0, Game.skier().getComboCount());
        assertEquals(10, passGate(-100));
        // Time added for misses is the penalized time less the time ridden.
        int missed = Game.skier().getPenalizedTime() - (Integer) Game.get(Game.skier(), "elapsedTime");
        assertEquals(0, missed);
        assertEquals(-50, passGate(5));
        // wrong side; the score stops at zero
        assertEquals(-40, passGate(40));
        missed = Game.skier().getPenalizedTime() - (Integer) Game.get(Game.skier(), "elapsedTime");
        // The miss has added 2000 to the time.
        assertEquals(2000, missed);
        assertEquals(0, Game.get(SkiGame.instance.getOverlay(), "deltaIndex"));
    }

    @Test
    public void countdownThenLaunch()
    {
        Game.toQuickRace(2);
        Game.key(Game.FIRE);
        assertEquals(2, Game.skier().getState());
        // 2.7 seconds in the skier still counts down, held at y 30.
        Game.frames(27);
        assertEquals(2, Game.skier().getState());
        assertEquals(30.0f, Game.skier().getPosY(), 0.001);
        Game.frames(4);
        // By 3.1 seconds he has launched.
        assertTrue(Game.skier().getState() >= 3);
        Game.until("the ride", () -> Game.skier().getState() == 4, 20);
        Game.frames(20);
        // Two seconds of riding carry him past y 100.
        assertTrue(Game.skier().getPosY() > 100);
    }

    @Test
    public void boostOnlyWithAFullBar()
    {
        Game.toQuickRace(2);
        Game.key(Game.FIRE);
        Game.until("the ride", () -> Game.skier().getState() == 4, 60);
        Game.key(Game.DOWN);
        // DOWN with the bar not full starts no boost.
        assertEquals(0, Game.skier().getJumpState());
        Game.until("a full bar", () -> Game.skier().getJumpProgress() >= 100, 120);
        Game.key(Game.DOWN);
        // With the bar at 100, DOWN starts the boost.
        assertEquals(1, Game.skier().getJumpState());
        Game.frames(30);
        // Three seconds into the boost the speed is above 300.
        assertTrue((Float) Game.get(Game.skier(), "currentSpeed") > 300);
        // four seconds on, the boost ends and the bar starts again from empty
        Game.until("the boost's end", () -> Game.skier().getJumpState() == 0, 20);
        // The bar restarts from nearly empty.
        assertTrue(Game.skier().getJumpProgress() < 5);
    }

    @Test
    public void slopeEdgeSlowsAndTurnsTheSkier()
    {
        Game.toQuickRace(2);
        Game.key(Game.FIRE);
        Game.until("the ride", () -> Game.skier().getState() == 4, 60);
        Game.frames(20);
        Game.set(Game.skier(), "steerAngle", 60f);
        // Steering hard left at 60 degrees drives him toward the left edge; the loop ends when the
        // edge rewrites the angle.
        Game.set(Game.skier(), "currentAngle", 60f);
        float speed = 0;
        while ((Float) Game.get(Game.skier(), "steerAngle") == 60f)
        {
            // The speed is read before each frame, so at the end it is the speed just before the
            // edge took effect.
            speed = (Float) Game.get(Game.skier(), "currentSpeed");
            Game.frames(1);
            // the skier's probe, 44 units right of his x, never crosses the left edge at 150
            assertTrue(Game.skier().getPosX() + 44 >= 150);
        }
        // along the edge, turned 5 degrees further, at half speed, 15 units off the edge
        assertEquals(5f, (Float) Game.get(Game.skier(), "steerAngle"), 0.01);
        assertEquals(speed / 2, (Float) Game.get(Game.skier(), "currentSpeed"), 8);
        // 150 - 44 + 15 = 121, within half a unit.
        assertEquals(150 - 44 + 15, Game.skier().getPosX(), 0.5);
    }

    @Test
    public void slowRunGetsNoStarsAndBackOfTheField()
    {
        Game.toQuickRace(0);
        Game.ride(false);
        // Riding straight earns no stars.
        assertEquals(0, Game.get(Game.screen(), "stars"));
        RankingState ui = SkiGame.instance.getUi();
        // Rank 19 is last of the 20 racers, the times table holding indices 0 to 19.
        assertEquals(19, ui.currentRank());
        Game.key(Game.SOFT_LEFT);
        // The results screen highlights the player's row, 19.
        assertEquals(19, Game.get(Game.screen(), "selectedIndex"));
        Game.key(Game.SOFT_LEFT);
        // the second run: the rivals have their times for it
        for (int i = 1; i < 20; i++)
            assertTrue(ui.times[1][i] > 0);
        // The rivals, indices 1 to 19, have second run times already; the player's, index 0, is
        // still 0.
        assertEquals(0, ui.times[1][0]);
    }
}

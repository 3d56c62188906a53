/*
 * Exercises the Wall of Fame of the full version: achievements unlocked by a career race and by
 * direct calls, the popup that shows unlocks one at a time from a queue, medals recorded by quick
 * races, and the wrapping pages of the medals and achievements menus. Before each test isTrial is
 * cleared, the game stopped and its records wiped; after each it is set back, since it is a static
 * field that every other test class reads. Results of a race are checked after a stop and restart,
 * so they must be stored outside the running game.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.core.GameMain;
import calsalio.gui.AchievementsMenu;
import calsalio.gui.CareerScreen;
import calsalio.gui.ChampionshipsMenu;
import calsalio.gui.MedalsMenu;
import calsalio.gui.TrophyScreen;
import calsalio.gui.WallOfFameScreen;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WallOfFameTest
{
    @Before
    public void fullVersion()
    {
        // the full version, as test code alone may set it
        GameMain.isTrial = false;
        Game.stop();
        Game.clearRecords();
    }

    @After
    public void shippedGame()
    {
        // isTrial is static, so without this the trial tests would run against the full version.
        GameMain.isTrial = true;
    }

    private static void toWallOfFame()
    {
        Game.toMainMenu();
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        // The third main menu row opens ChampionshipsMenu; UP then FIRE picks its Wall of Fame
        // entry.
        assertTrue(Game.screen() instanceof ChampionshipsMenu);
        Game.keys(Game.UP, Game.FIRE);
        assertTrue(Game.screen() instanceof WallOfFameScreen);
    }

    @Test
    public void careerRaceUnlocksWithPopupAndTheMenuShowsIt()
    {
        Game.toMainMenu();
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        // These keys run through the screens between the championships menu and CareerScreen,
        // whose FIRE starts the race.
        Game.keys(Game.FIRE, Game.SOFT_LEFT, Game.SOFT_LEFT, Game.SOFT_LEFT, Game.FIRE, Game.SOFT_LEFT, Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof CareerScreen);
        Game.key(Game.FIRE);
        // Waits, up to a bound of 150, for canvas state 4 with no screen shown, which is when the
        // race itself runs.
        Game.until("the race", () -> GameMain.getCanvas().state == 4 && Game.screen() == null, 150);
        assertFalse(GameMain.achievements.isUnlocked(3));
        Game.ride(true);
        // a combo of 5 gates, a finished race, no missed gate: the first popup shows, two wait
        assertTrue(GameMain.achievements.isUnlocked(3));
        assertTrue(GameMain.achievements.isUnlocked(9));
        assertTrue(GameMain.achievements.isUnlocked(10));
        // Achievement 4 stays locked, so the ride unlocks only the ones its result earns.
        assertFalse(GameMain.achievements.isUnlocked(4));
        assertTrue(GameMain.popup.isShowing());
        // Index 3 is on screen while the other two unlocks wait in pendingQueue.
        assertEquals(3, Game.get(GameMain.popup, "achievementIndex"));
        assertEquals(2, ((Vector) Game.get(GameMain.popup, "pendingQueue")).size());
        // The unlocks are read back from the achievements menu after a stop and a new start.
        Game.stop();
        toWallOfFame();
        Game.keys(Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof AchievementsMenu);
        // Three RIGHT presses from index 0 reach 3, shown as unlocked; one more reaches 4, still
        // locked.
        Game.keys(Game.RIGHT, Game.RIGHT, Game.RIGHT);
        assertEquals(3, ((AchievementsMenu) Game.screen()).currentIndex);
        assertEquals(Game.text("ID_UNLOCKED"), Game.get(Game.screen(), "statusText"));
        Game.key(Game.RIGHT);
        assertEquals(Game.text("ID_LOCKED"), Game.get(Game.screen(), "statusText"));
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof WallOfFameScreen);
    }

    @Test
    public void popupShowsEachUnlockOnceInTurn() throws Exception
    {
        Game.toMainMenu();
        GameMain.achievements.unlock(0);
        GameMain.achievements.unlock(1);
        // Unlocking 0 shows it and queues 1; unlocking 0 again adds nothing, so the queue holds a
        // single entry.
        GameMain.achievements.unlock(0);
        assertEquals(0, Game.get(GameMain.popup, "achievementIndex"));
        assertEquals(1, ((Vector) Game.get(GameMain.popup, "pendingQueue")).size());
        Thread.sleep(400);
        Game.frames(1);
        // After 400 ms and a frame the panel has slid fully in: its top sits at the screen height
        // minus its own height.
        assertEquals(GameMain.screenHeight - (Integer) Game.get(GameMain.popup, "panelHeight"), Game.get(GameMain.popup, "panelY"));
        Thread.sleep(4100);
        Game.frames(1);
        // About 4 seconds later the first popup gives way to the queued one, index 1.
        assertEquals(1, Game.get(GameMain.popup, "achievementIndex"));
        assertTrue(GameMain.popup.isShowing());
        Thread.sleep(4100);
        Game.frames(2);
        // Another 4.1 seconds and two frames with an empty queue hide the popup.
        assertFalse(GameMain.popup.isShowing());
    }

    @Test
    public void medalsInEveryDisciplineAndAllOthersUnlock()
    {
        Game.toMainMenu();
        // a medal in each discipline, in any country
        GameMain.trophies.record(0, 0, 2);
        GameMain.trophies.record(3, 1, 0);
        assertFalse(GameMain.achievements.isUnlocked(1));
        GameMain.trophies.record(3, 2, 1);
        // Achievement 1 stays locked after the first two calls and unlocks only on the third,
        // which adds the last second argument, 2.
        assertTrue(GameMain.achievements.isUnlocked(1));
        for (int i = 0; i < 10; i++)
            GameMain.achievements.unlock(i);
        assertFalse(GameMain.achievements.isUnlocked(11));
        GameMain.achievements.unlock(10);
        // Unlocking 0 to 9 leaves 11 locked; unlocking 10 then unlocks 11 with no direct call, so
        // 11 follows from all of 0 to 10.
        assertTrue(GameMain.achievements.isUnlocked(11));
    }

    @Test
    public void medalsOfAQuickRaceStayAfterARestart()
    {
        Game.toMainMenu();
        // quick race, country 0, giant slalom
        Game.keys(Game.FIRE, Game.SOFT_LEFT, Game.FIRE, Game.FIRE, Game.FIRE);
        Game.until("the race", () -> GameMain.getCanvas().state == 4 && Game.screen() == null, 150);
        Game.ride(true);
        Game.keys(Game.SOFT_LEFT, Game.SOFT_LEFT);
        Game.ride(true);
        Game.keys(Game.SOFT_LEFT);
        // Two runs are ridden, each followed by soft keys; the rank is read on the results after
        // the second run, before the last key leaves them.
        int place = calsalio.alpineski.SkiGame.instance.getUi().currentRank();
        Game.key(Game.SOFT_LEFT);
        // place is zero-based, so at most 2 means a finish in the first three.
        assertTrue(place <= 2);
        Game.stop();
        toWallOfFame();
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof MedalsMenu);
        assertEquals(0, MedalsMenu.currentCountry);
        // The medal for country 0, discipline 0 and that place is read after a restart, so it must
        // be stored.
        assertEquals(1, GameMain.trophies.getMedalCount(0, 0, place));
        // the pages wrap: country 0 back to 9, and on again to 0
        Game.key(Game.LEFT);
        assertEquals(9, MedalsMenu.currentCountry);
        Game.key(Game.RIGHT);
        assertEquals(0, MedalsMenu.currentCountry);
        Game.keys(Game.SOFT_RIGHT, Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof TrophyScreen);
    }

    @Test
    public void noMedalBeyondThirdPlace()
    {
        Game.toMainMenu();
        Game.keys(Game.FIRE, Game.SOFT_LEFT, Game.FIRE, Game.FIRE, Game.FIRE);
        Game.until("the race", () -> GameMain.getCanvas().state == 4 && Game.screen() == null, 150);
        for (int run = 0; run < 2; run++)
        {
            // ride(false) gives a run the test expects off the podium, so none of the three medal
            // counts below may grow.
            Game.ride(false);
            Game.keys(Game.SOFT_LEFT, Game.SOFT_LEFT);
        }
        for (int place = 0; place < 3; place++)
            assertEquals(0, GameMain.trophies.getMedalCount(0, 0, place));
        // the achievements page wraps too
        Game.stop();
        toWallOfFame();
        Game.keys(Game.DOWN, Game.FIRE, Game.LEFT);
        // From index 0, LEFT wraps to 11, the last of twelve achievements, and RIGHT wraps back to
        // 0.
        assertEquals(11, ((AchievementsMenu) Game.screen()).currentIndex);
        Game.key(Game.RIGHT);
        assertEquals(0, ((AchievementsMenu) Game.screen()).currentIndex);
    }
}

package calsalio;

import static org.junit.Assert.*;

import calsalio.alpineski.MissionDb;
import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.core_gui.TextListPanel;
import calsalio.gui.CareerData;
import calsalio.gui.CareerScreen;
import calsalio.gui.CareerUpgradeScreen;
import calsalio.gui.ChampionshipEndScreen;
import calsalio.gui.ChampionshipsMenu;
import calsalio.gui.MainMenu;
import calsalio.gui.TrialInfoScreen;
import org.junit.After;
import org.junit.Test;

public class CareerTest
{
    @After
    public void shippedGame()
    {
        GameMain.isTrial = true;
    }

    @Test
    public void trialShowsNotAvailable()
    {
        Game.toMainMenu();
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof TrialInfoScreen);
    }

    /**
     * The full version, as test code alone may set it.
     */
    private static void toChampionships()
    {
        GameMain.isTrial = false;
        Game.stop();
        Game.clearRecords();
        Game.toMainMenu();
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof ChampionshipsMenu);
    }

    /**
     * New career: confirm, hint, name, gender, nationality, then the garage.
     */
    private static void newCareerToGarage()
    {
        Game.keys(Game.FIRE, Game.SOFT_LEFT, Game.SOFT_LEFT, Game.SOFT_LEFT, Game.FIRE, Game.RIGHT, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof CareerUpgradeScreen);
        assertEquals(1, ChampionshipsMenu.gameMode);
        assertEquals(1, SkiGame.instance.getMissions().nationality);
    }

    @Test
    public void newCareerPurchaseAndOneRace()
    {
        toChampionships();
        // no career saved yet: new career, wall of fame
        newCareerToGarage();
        assertEquals(1000, CareerData.money);
        // the focused slot is gear 1, agility: its first level costs 100
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof TextListPanel);
        assertEquals(900, CareerData.money);
        // the first purchase is an achievement
        assertTrue(GameMain.achievements.isUnlocked(6));
        assertEquals(0.02f, CareerData.profile.zs[0], 0.0001);
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof CareerUpgradeScreen);
        // LEFT scrolls the slots and stays in the garage; Back leaves for the career screen
        Game.key(Game.LEFT);
        assertTrue(Game.screen() instanceof CareerUpgradeScreen);
        assertEquals(0, Game.get(Game.screen(), "focusIndex"));
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof CareerScreen);
        Game.key(Game.FIRE);
        Game.until("the race", () -> GameMain.getCanvas().state == 4 && Game.screen() == null, 150);
        // the agility bonus reaches the skier: steering recovers 2 per cent faster
        assertEquals(200 * 1.02f, Game.skier().getSteerRecovery(), 0.01);
        Game.ride(true);
        Game.keys(Game.SOFT_LEFT, Game.SOFT_LEFT);
        Game.ride(true);
        int points = (Integer) Game.get(Game.screen(), "points");
        int place = SkiGame.instance.getUi().currentRank();
        // the bot rides faster than the record, so no rival beats him
        assertEquals(0, place);
        Game.keys(Game.SOFT_LEFT, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof CareerScreen);
        // a won career race is an achievement
        assertTrue(GameMain.achievements.isUnlocked(0));
        MissionDb missions = SkiGame.instance.getMissions();
        assertEquals(1, missions.stage);
        // the first mission pays 500, 300, 200 or 50 by place, plus a tenth of the last run's score
        int[] placePoints = {500, 300, 200, 50};
        assertEquals(placePoints[Math.min(place, 3)] + (int) (0.1f * SkiGame.instance.getUi().bonus[1]), points);
        assertEquals(900 + points, CareerData.money);
        assertEquals(points, missions.score);
        assertEquals(CareerData.scoreTable[place], CareerData.levels[0]);
        assertEquals(place, CareerData.getTopCategory());
    }

    @Test
    public void garageRefusesWithoutMoneyAndAfterTheLastLevel()
    {
        toChampionships();
        newCareerToGarage();
        // four levels of gear 1: 100 + 200 + 300 + 400 leaves nothing
        for (int level = 0; level < 4; level++)
            Game.keys(Game.FIRE, Game.SOFT_LEFT);
        assertEquals(0, CareerData.money);
        assertEquals(3, CareerData.getLevel(1));
        assertEquals(-1, CareerData.buyUpgrade(1));
        assertEquals(-2, CareerData.buyUpgrade(2));
        CareerData.money = 100;
        assertEquals(0, CareerData.buyUpgrade(2));
        assertEquals(0, CareerData.money);
        // the last level of every gear completes the garage
        CareerData.money = 100000;
        for (int gear = 0; gear < 5; gear++)
        {
            assertFalse(GameMain.achievements.isUnlocked(7));
            while (CareerData.buyUpgrade(gear) >= 0)
            {
            }
        }
        assertTrue(GameMain.achievements.isUnlocked(7));
    }

    @Test
    public void careerSurvivesARestartAndTheSeasonEnds()
    {
        toChampionships();
        newCareerToGarage();
        // a season run to its end: the career screen saves it as it opens
        MissionDb missions = SkiGame.instance.getMissions();
        missions.stage = missions.count();
        CareerData.money = 1234;
        CareerData.levels[0] = 90;
        CareerData.levels[3] = 70;
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof CareerScreen);
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof ChampionshipsMenu);
        Game.key(Game.SOFT_RIGHT);
        Game.stop();
        CareerData.money = 0;
        Game.toMainMenu();
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        // continue, new career, wall of fame
        Game.keys(Game.FIRE, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof CareerScreen);
        assertEquals(1234, CareerData.money);
        assertEquals(SkiGame.instance.getMissions().count(), SkiGame.instance.getMissions().stage);
        // the season is over: the next race item ends it, first in the standings
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof ChampionshipEndScreen);
        assertEquals(0, Game.get(Game.screen(), "placing"));
        assertEquals(1, GameMain.trophies.getCount(0, 0));
        assertTrue(GameMain.achievements.isUnlocked(2));
        assertTrue(GameMain.achievements.isUnlocked(8));
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof MainMenu);
        assertEquals(1000, CareerData.money);
        assertEquals(0, SkiGame.instance.getMissions().stage);
        // the ended career is gone: a new one only
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(2, ((java.util.Vector) Game.get(Game.screen(), "items")).size());
    }
}

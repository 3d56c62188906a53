/*
 * Checks the trial's limits from the main menu: demo races that count down and stay spent across a
 * stop and restart, the expired screen that follows, the buy and upsell screens that fall back to
 * the menu, and keypad debug codes closed by '#'. Each test first stops the game and clears its
 * records, and the shared helper raceAndQuit asserts it ends on the main menu, so every race in a
 * test starts from the same place.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.core.GameMain;
import calsalio.gui.BuyFullDialog;
import calsalio.gui.CareerData;
import calsalio.gui.DebugToggles;
import calsalio.gui.GetFullVersionScreen;
import calsalio.gui.MainMenu;
import calsalio.gui.TrialExpiredScreen;
import calsalio.gui.TrialInfoMenu;
import calsalio.gui.UpsellScreen;
import org.junit.Before;
import org.junit.Test;

public class TrialTest
{
    @Before
    public void newPhone()
    {
        // Both steps run before each test so it starts at a first launch rather than where the
        // previous test left the game.
        Game.stop();
        Game.clearRecords();
    }

    /**
     * Starts a quick race from the trial's menu, then quits it from the pause.
     */
    private static void raceAndQuit()
    {
        // Quick race 0 is started; FIRE and the right soft key reach the pause, and two DOWNs,
        // FIRE and the left soft key pick and confirm quitting, so the assert below fails here if
        // that menu's layout changes.
        Game.toQuickRace(0);
        Game.keys(Game.FIRE, Game.SOFT_RIGHT);
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof MainMenu);
    }

    @Test
    public void demoRacesRunOutAndStaySpent()
    {
        Game.toMainMenu();
        raceAndQuit();
        raceAndQuit();
        // Two quit races leave one, so each race, even one quit from the pause, spends a demo
        // race.
        assertEquals(1, GameMain.demoRacesLeft);
        Game.stop();
        Game.toMainMenu();
        // The count is read again after a stop and a new start, so it must be kept outside the
        // running game.
        assertEquals(1, GameMain.demoRacesLeft);
        // With races left, the second row opens TrialInfoMenu; its right soft key leaves it before
        // the last race.
        Game.keys(Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof TrialInfoMenu);
        Game.key(Game.SOFT_RIGHT);
        raceAndQuit();
        // The last race sets demoExpired, and from then on the same row opens TrialExpiredScreen
        // instead of TrialInfoMenu.
        assertTrue(GameMain.demoExpired);
        Game.keys(Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof TrialExpiredScreen);
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof GetFullVersionScreen);
        // The expired state too must survive a stop and restart.
        Game.stop();
        Game.toMainMenu();
        Game.keys(Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof TrialExpiredScreen);
    }

    @Test
    public void buyingFallsBackToTheMenu()
    {
        Game.toMainMenu();
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof GetFullVersionScreen);
        // No leads back to the menu
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof MainMenu);
        // FIRE opens the screen again with its first choice, and DOWN moves selection to 1, the
        // choice that opens BuyFullDialog.
        Game.keys(Game.FIRE, Game.DOWN);
        assertEquals(1, ((GetFullVersionScreen) Game.screen()).selection);
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof BuyFullDialog);
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof GetFullVersionScreen);
        Game.keys(Game.DOWN, Game.FIRE, Game.SOFT_LEFT);
        // the emulator does not serve the request, so the game goes on, still the trial
        assertTrue(Game.screen() instanceof MainMenu);
        assertTrue(GameMain.isTrial);
    }

    @Test
    public void upsellFallsBackToTheMenu()
    {
        Game.toMainMenu();
        // The third row opens UpsellScreen, and both its soft keys return to the main menu.
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof UpsellScreen);
        Game.key(Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof MainMenu);
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE, Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof MainMenu);
    }

    @Test
    public void debugCodesTypedOnTheKeypad()
    {
        Game.toMainMenu();
        assertFalse(DebugToggles.showMemoryBar);
        // Each code is digits closed by '#': 777 flips the memory bar, 300 adds 1000 to
        // CareerData.money, 888 turns the animation loop on.
        Game.keys('7', '7', '7', '#');
        assertTrue(DebugToggles.showMemoryBar);
        int money = CareerData.money;
        Game.keys('3', '0', '0', '#');
        assertEquals(money + 1000, CareerData.money);
        // '*' clears a half typed code
        Game.keys('8', '8', '*', '7', '7', '7', '#');
        // After '*' drops the 88, 777# turns the bar off again, so that code flips the flag rather
        // than setting it.
        assertFalse(DebugToggles.showMemoryBar);
        assertFalse(GameMain.animationLoop.isEnabled());
        Game.keys('8', '8', '8', '#');
        assertTrue(GameMain.animationLoop.isEnabled());
    }
}

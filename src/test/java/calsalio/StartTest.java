/*
 * Drives a fresh game through its first screens by keys and checks which screen shows after each:
 * the sound prompt, where the left soft key sets sound to ENABLED, two splash images, then the
 * main menu with the canvas in state 3 and its first row selected.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.core.GameMain;
import calsalio.gui.MainMenu;
import calsalio.gui.SoundOptionPanel;
import calsalio.gui.SplashScreen;
import calsalio.system.SoundState;
import org.junit.Test;

public class StartTest
{
    @Test
    public void soundPromptSplashAndMainMenu() throws Exception
    {
        Game.start();
        assertTrue(Game.screen() instanceof SoundOptionPanel);
        Game.key(Game.SOFT_LEFT);
        assertEquals(SoundState.ENABLED, SoundState.mode);
        // the soft key acts on its press, and its release already skips the first image
        assertTrue(Game.screen() instanceof SplashScreen);
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof SplashScreen);
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof MainMenu);
        assertEquals(3, GameMain.getCanvas().state);
        // the menu area starts under the title
        assertEquals(Game.get(Game.screen(), "titleHeight"), Game.get(Game.screen(), "contentTop"));
        // selected is declared on ListScreen, so reading it from the shown screen needs the main
        // menu to be a ListScreen; setAccessible lets the test read it however it is declared.
        java.lang.reflect.Field selected = calsalio.core_gui.ListScreen.class.getDeclaredField("selected");
        selected.setAccessible(true);
        assertEquals(0, selected.getInt(Game.screen()));
        Game.key(Game.DOWN);
        assertEquals(1, selected.getInt(Game.screen()));
    }
}

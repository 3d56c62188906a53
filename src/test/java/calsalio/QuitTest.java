package calsalio;

import static org.junit.Assert.*;

import calsalio.gui.MainMenu;
import calsalio.gui.QuitDialog;
import calsalio.system.Application;
import org.junit.Test;

/**
 * In a class of its own: once the MIDlet has ended, the emulator runs no other.
 */
public class QuitTest
{
    @Test
    public void quitAsksThenEnds() throws Exception
    {
        HelpTest.menuItem(8);
        assertTrue(Game.screen() instanceof QuitDialog);
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof MainMenu);
        Game.keys(Game.UP, Game.FIRE);
        assertTrue(Game.screen() instanceof QuitDialog);
        Application game = Application.instance;
        java.lang.reflect.Field destroyed = javax.microedition.midlet.MIDlet.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        assertFalse(destroyed.getBoolean(game));
        // the frame that ends the MIDlet never gets its screen shown, so it runs aside
        calsalio.core.GameMain.getCanvas().keyPressed(Game.SOFT_LEFT);
        Thread frame = new Thread(() -> Game.frames(1));
        frame.setDaemon(true);
        frame.start();
        for (int i = 0; i < 100 && !destroyed.getBoolean(game); i++)
            Thread.sleep(50);
        assertTrue(destroyed.getBoolean(game));
    }

}

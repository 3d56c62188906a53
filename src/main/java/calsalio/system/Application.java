/*
 * Entry point for the MIDlet. It keeps the running instance in a static field, which vibrate and
 * the quit dialog use. Platform pause and destroy calls are passed on to the game.
 */
package calsalio.system;

import calsalio.core.GameMain;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. The first startApp starts the game; later ones resume it.
 */
public class Application extends MIDlet
{
    /**
     * Null until the first startApp, and vibrate needs it to be set.
     */
    public static Application instance = null;
    public static String versionSuffix = "";

    public static void vibrate(int ms)
    {
        Display.getDisplay(instance).vibrate(ms);
    }

    protected void startApp()
    {
        // startApp also runs on every resume from pause, so the game is started only the first
        // time.
        if (instance != this)
        {
            instance = this;
            GameMain.start();
        }
    }

    protected void pauseApp()
    {
        GameMain.onPause();
    }

    protected void destroyApp(boolean unconditional)
    {
        GameMain.exit();
    }
}

package calsalio;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Application;
import javax.microedition.rms.RecordStore;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Drives the MIDlet in this JVM: MicroEmulator starts it headless, as a player's phone would, then
 * the tests stop the canvas thread and run the game's frames themselves, 0.1 s each, feeding keys
 * and taps to the canvas.
 */
public class Game
{
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    private static boolean emulator = false;

    /**
     * Starts the MIDlet, or starts it again with the records kept, and waits for the sound prompt.
     */
    public static void start()
    {
        if (GameMain.getCanvas() != null)
            GameMain.exit();
        Application old = Application.instance;
        if (!emulator)
        {
            emulator = true;
            Headless.main(new String[] {"--appclassloader", "system", "--device",
                "org/microemu/device/large/device.xml", "calsalio.system.Application"});
        }
        else
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        long until = System.currentTimeMillis() + 20000;
        while (Application.instance == old || GameMain.getCanvas() == null || GameMain.getCanvas().state == 0)
        {
            if (System.currentTimeMillis() > until)
                throw new AssertionError("the MIDlet did not start");
            sleep(20);
        }
        GameMain.getCanvas().stop();
        sleep(150);
    }

    /**
     * Starts the MIDlet with no records at all.
     */
    public static void startClean()
    {
        if (emulator)
        {
            GameMain.exit();
            String[] stores = RecordStore.listRecordStores();
            for (int i = 0; stores != null && i < stores.length; i++)
                try
                {
                    RecordStore.deleteRecordStore(stores[i]);
                }
                catch (Exception e)
                {
                    throw new AssertionError(e);
                }
        }
        start();
    }

    /**
     * Starts the game and goes from the sound prompt (OK, sound on) through the splash images to
     * the main menu.
     */
    public static void toMainMenu()
    {
        start();
        keys(SOFT_LEFT, FIRE, FIRE);
    }

    static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            throw new AssertionError(e);
        }
    }

    public static void frames(int count)
    {
        for (int i = 0; i < count; i++)
            GameMain.getCanvas().step(0.1f);
    }

    /**
     * Runs frames until the condition holds; fails after limit frames.
     */
    public static void until(String what, java.util.function.BooleanSupplier condition, int limit)
    {
        for (int i = 0; !condition.getAsBoolean(); i++)
        {
            if (i >= limit)
                throw new AssertionError("not reached: " + what + ", screen " + screen());
            frames(1);
        }
    }

    /**
     * Presses and releases a key, a frame each.
     */
    public static void key(int code)
    {
        GameMain.getCanvas().keyPressed(code);
        frames(1);
        GameMain.getCanvas().keyReleased(code);
        frames(1);
    }

    public static void keys(int... codes)
    {
        for (int code : codes)
            key(code);
    }

    /**
     * Touches the screen and lifts the finger, a frame each.
     */
    public static void tap(int x, int y)
    {
        pointer("pointerPressed", x, y);
        frames(1);
        pointer("pointerReleased", x, y);
        frames(1);
    }

    public static void pointer(String method, int x, int y)
    {
        try
        {
            java.lang.reflect.Method m = calsalio.core.GameCanvas.class.getDeclaredMethod(method, int.class, int.class);
            m.setAccessible(true);
            m.invoke(GameMain.getCanvas(), x, y);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    public static Screen screen()
    {
        return Screen.getCurrent();
    }

    /**
     * The text of a key in the language loaded.
     */
    public static String text(String key)
    {
        return GameMain.texts.get(0, key);
    }
}

package calsalio;

import calsalio.alpineski.SkiGame;
import calsalio.alpineski.Skier;
import calsalio.alpineski.WorldMap;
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
        stop();
        Application old = Application.instance;
        Object oldCanvas = GameMain.getCanvas();
        if (!emulator)
        {
            emulator = true;
            Headless.main(new String[] {"--appclassloader", "system", "--device",
                "org/microemu/device/large/device.xml", "calsalio.system.Application"});
        }
        else
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        long until = System.currentTimeMillis() + 20000;
        while (Application.instance == old || GameMain.getCanvas() == oldCanvas || GameMain.getCanvas().state == 0)
        {
            if (System.currentTimeMillis() > until)
                throw new AssertionError("the MIDlet did not start");
            sleep(20);
        }
        GameMain.getCanvas().stop();
        sleep(150);
    }

    /**
     * Ends the game as the phone ends a MIDlet: what it holds is saved.
     */
    public static void stop()
    {
        if (emulator)
            GameMain.exit();
    }

    /**
     * Deletes every record, as on a phone the game was never run on; the game running now keeps
     * what it loaded.
     */
    public static void clearRecords()
    {
        String[] stores = emulator ? RecordStore.listRecordStores() : null;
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

    /**
     * Starts the game and goes from the sound prompt (Back, muted) through the splash images to
     * the main menu.
     */
    public static void toMainMenu()
    {
        start();
        keys(SOFT_RIGHT, FIRE, FIRE);
    }

    /**
     * From the main menu of the trial through its quick race steps (trial info, hint, gender,
     * country 0) and discipline to the race, loaded and waiting for its start.
     */
    public static void toQuickRace(int discipline)
    {
        keys(DOWN, FIRE, SOFT_LEFT, SOFT_LEFT, FIRE, FIRE);
        for (int i = 0; i < discipline; i++)
            key(RIGHT);
        key(FIRE);
        until("the race", () -> GameMain.getCanvas().state == 4 && screen() == null, 150);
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

    /**
     * A field of an object or, for a class, a static field, however private.
     */
    public static Object get(Object owner, String name)
    {
        try
        {
            return field(owner, name).get(owner instanceof Class ? null : owner);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value)
    {
        try
        {
            field(owner, name).set(owner instanceof Class ? null : owner, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    private static java.lang.reflect.Field field(Object owner, String name) throws NoSuchFieldException
    {
        for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass())
            try
            {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            }
            catch (NoSuchFieldException e)
            {
            }
        throw new NoSuchFieldException(name);
    }

    public static Skier skier()
    {
        return SkiGame.instance.getSkier();
    }

    private static int held = 0;

    /**
     * Keeps one key down, releasing the one held before; 0 releases.
     */
    public static void hold(int key)
    {
        if (held == key)
            return;
        if (held != 0)
            GameMain.getCanvas().keyReleased(held);
        held = key;
        if (key != 0)
            GameMain.getCanvas().keyPressed(key);
    }

    /**
     * Plays a run from its start: FIRE, then, if steering, a driver that aims 25 units inside
     * each next gate (or at each next track point) and boosts whenever the bar is full. Returns
     * when a screen opens over the race, the summary at the finish.
     */
    public static void ride(boolean steer)
    {
        key(FIRE);
        for (int i = 0; screen() == null; i++)
        {
            if (i > 1500)
                throw new AssertionError("the run did not end");
            if (steer && skier().getState() == 4)
                steer();
            else
                hold(0);
            frames(1);
        }
        hold(0);
    }

    private static void steer()
    {
        WorldMap map = SkiGame.instance.getRenderer();
        int right = (int) skier().getPosX() + 88;
        int target = right;
        for (int i = 0; i < map.getHazardCount(); i++)
            if (map.getHazard(i).y > skier().getBottomY())
            {
                target = map.getHazard(i).isBlue ? map.getHazard(i).x + 25 : map.getHazard(i).x - 25;
                break;
            }
        for (int i = 0; map.getHazardCount() == 0 && i < map.getTrackPointCount(); i++)
            if (map.getTrackPointDistance(i) > skier().getBottomY())
            {
                target = map.getTrackPointX(i);
                break;
            }
        // turning left raises the angle and moves toward smaller x
        float angle = ((Float) get(skier(), "steerAngle")).floatValue();
        float wanted = Math.max(-50, Math.min(50, (right - target) * 0.3f));
        hold(angle < wanted - 3 ? LEFT : angle > wanted + 3 ? RIGHT : 0);
        if (skier().getJumpProgress() >= 100)
        {
            GameMain.getCanvas().keyPressed(DOWN);
            GameMain.getCanvas().keyReleased(DOWN);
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

package calsalio.core;

import java.util.Vector;

/**
 * Key and pointer events from the canvas thread, queued for the game loop. Keys are game
 * actions, or raw codes for the soft keys; the held state of game actions is kept too.
 */
public class Input
{
    private static Vector events = new Vector();
    private static boolean[] down = new boolean[16];

    public static void setKey(int key, boolean pressed)
    {
        if (key >= 0 && key < down.length)
            down[key] = pressed;
        events.addElement(new KeyEvent(key, pressed));
    }

    /**
     * Drags are not forwarded; only presses and releases arrive here.
     */
    public static void setPointer(int x, int y, boolean pressed)
    {
        events.addElement(new PointerEvent(x, y, pressed));
    }

    public static boolean isDown(int action)
    {
        return down[action];
    }

    /**
     * The oldest event, or null when none is waiting.
     */
    public static synchronized Object poll()
    {
        if (events.isEmpty())
            return null;
        Object e = events.elementAt(0);
        events.removeElementAt(0);
        return e;
    }
}

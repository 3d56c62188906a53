package calsalio.core;

/**
 * A key press or release: a game action, or the raw code of a soft key.
 */
public class KeyEvent
{
    public final int key;
    public final boolean pressed;

    public KeyEvent(int key, boolean pressed)
    {
        this.key = key;
        this.pressed = pressed;
    }
}

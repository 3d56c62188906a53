package calsalio.core;

/**
 * A pointer press or release at a screen position.
 */
public class CommandEvent
{
    public final int x, y;
    public final boolean pressed;

    public CommandEvent(int x, int y, boolean pressed)
    {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
    }
}

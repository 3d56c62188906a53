package calsalio.core;

/**
 * A pointer press or release at a screen position.
 */
public class PointerEvent
{
    public final int x, y;
    public final boolean pressed;

    public PointerEvent(int x, int y, boolean pressed)
    {
        this.x = x;
        this.y = y;
        this.pressed = pressed;
    }
}

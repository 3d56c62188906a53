package calsalio.core;

/**
 * A debug switch, off until toggled.
 */
public class Switch
{
    private boolean on = false;

    public void toggle()
    {
        on = !on;
    }

    public boolean isEnabled()
    {
        return on;
    }
}

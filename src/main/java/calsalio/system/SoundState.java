/*
 * Sound setting shared by the game, with muted as 0 and enabled as 1; it starts enabled.
 */
package calsalio.system;

public class SoundState
{
    public static final int MUTED = 0;
    public static final int ENABLED = 1;

    public static int mode = ENABLED;
}

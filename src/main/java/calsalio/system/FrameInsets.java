package calsalio.system;

/**
 * Border of the tiled frame: the outer insets are 0 and the inner ones one frame tile.
 */
public class FrameInsets
{
    public static int left, right, top, bottom;
    public static int innerLeft, innerRight, innerTop, innerBottom;

    public static void init()
    {
        innerLeft = innerRight = Assets.frameTiles[0].getWidth();
        innerTop = innerBottom = Assets.frameTiles[0].getHeight();
    }
}

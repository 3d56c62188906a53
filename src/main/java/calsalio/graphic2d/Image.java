package calsalio.graphic2d;

/**
 * An lcdui image. Only its size is public; Graphics2D draws the wrapped handle.
 */
public class Image
{
    final javax.microedition.lcdui.Image handle;

    Image(javax.microedition.lcdui.Image handle)
    {
        this.handle = handle;
    }

    public int getWidth()
    {
        return handle.getWidth();
    }

    public int getHeight()
    {
        return handle.getHeight();
    }
}

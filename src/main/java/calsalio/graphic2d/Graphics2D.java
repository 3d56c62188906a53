/*
 * Sends every drawing and clip call through one lcdui Graphics that init stores, so init has to
 * run before anything else draws. Anchor 0 becomes TOP | LEFT before it reaches lcdui.
 * drawTransformed and both drawRegion overloads all end in the checked nine-argument drawRegion,
 * which clamps the source rectangle. The clip getters read back whatever setClip and clipRect last
 * left on that Graphics.
 */
package calsalio.graphic2d;

import javax.microedition.lcdui.Graphics;

/**
 * Static drawing over the canvas back buffer. setClip sets the clip and clipRect intersects it,
 * as in lcdui. Drawing a null image does nothing.
 */
public class Graphics2D
{
    /**
     * Stays null until init; any call before that has no Graphics to draw on.
     */
    private static Graphics g;

    public static void init(Graphics graphics)
    {
        g = graphics;
    }

    public static void setColor(int rgb)
    {
        // The top byte is masked off, so an ARGB value such as 0xFF336699 sets 0x336699.
        g.setColor(rgb & 0xFFFFFF);
    }

    public static void fillRect(int x, int y, int w, int h)
    {
        g.fillRect(x, y, w, h);
    }

    public static void drawLine(int x1, int y1, int x2, int y2)
    {
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * Anchor 0 is taken as TOP | LEFT.
     */
    public static void drawImage(Image image, int x, int y, int anchor)
    {
        if (image != null)
            g.drawImage(image.handle, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public static void blit(Image image, int x, int y, int anchor)
    {
        drawImage(image, x, y, anchor);
    }

    public static void drawTransformed(Image image, int x, int y, int transform)
    {
        // The whole image is drawn as a region with a top-left anchor, so the transform applies to
        // all of it.
        if (image != null)
            drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The source rectangle is clamped to the image; an empty one draws nothing.
     */
    public static void drawRegion(Image image, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor)
    {
        if (image == null)
            return;
        // Clamping example: for an image 64 wide, sx 48 and sw 32 give sw 16, the part of the
        // region that lies inside the image.
        sw = Math.min(sw, image.getWidth() - sx);
        sh = Math.min(sh, image.getHeight() - sy);
        if (sx < 0 || sy < 0 || sw <= 0 || sh <= 0)
            return;
        g.drawRegion(image.handle, sx, sy, sw, sh, transform, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public static void drawRegion(Image image, int sx, int sy, int sw, int sh, int x, int y, int anchor)
    {
        // Transform 0 is Sprite.TRANS_NONE in MIDP, so this draws the region untransformed.
        drawRegion(image, sx, sy, sw, sh, 0, x, y, anchor);
    }

    public static void setClip(int x, int y, int w, int h)
    {
        g.setClip(x, y, w, h);
    }

    public static void clipRect(int x, int y, int w, int h)
    {
        g.clipRect(x, y, w, h);
    }

    public static int clipX()
    {
        return g.getClipX();
    }

    public static int clipY()
    {
        return g.getClipY();
    }

    public static int clipW()
    {
        return g.getClipWidth();
    }

    public static int clipH()
    {
        return g.getClipHeight();
    }
}

/*
 * Draws a widget that sways from side to side, shifted each frame by a sine of the owner screen's
 * time. The constructor widens the bounds by the bounce amplitude on both sides, so the sway stays
 * inside the hit-test rectangle. Only an idle and a focused image are kept, and the focus flag
 * picks between them. draw reads owner.getTime(), so setOwner must be called before the first
 * draw.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;

public class BouncingWidget extends Widget {

    /**
     * Sway amplitude in pixels, and also the margin added on each side of the bounds.
     */
    private int bounce = 5;
    private float scale = 1.0f;

    public BouncingWidget() {
    }

    public void setScale(float value) {
        scale = value;
    }

    /**
     * left starts bounce pixels before x, so at zero phase the image sits exactly at x. If either
     * image is null, the widget falls back to an imageless box 10 pixels high and 10 + 2*bounce
     * wide.
     */
    public BouncingWidget(int x, int y, Image idleImage, Image clickedImage, int t) {
        tag = t;
        top = y;
        left = x - bounce;

        if (idleImage == null || clickedImage == null) {
            images = null;
            bottom = top + 10;
            right = left + 10 + 2 * bounce;
        } else {
            images = new Image[2];
            images[0] = idleImage;
            images[1] = clickedImage;
            bottom = top + images[0].getHeight();
            right = left + images[0].getWidth() + 2 * bounce;
        }
        tag = t;
        focused = false;
        visible = true;
        enabled = true;
    }

    //Aligns only left border. Make it center or set it as parameter.
    public void setLeft(int x) {
        // Applies the same bounce offset as the constructor while keeping the width.
        int length = right - left;
        left = x - bounce;
        right = left + length;
    }

    public void setTop(int y) {
        int length = bottom - top;
        top = y;
        bottom = top + length;
    }

    public void draw() {

        if (!visible) {
            return;
        }

        // The offset is truncated toward zero; with scale 1 and bounce 5 it stays within -5..5,
        // and since left + bounce equals the requested x, the image is drawn at x + diff.
        int diff = (int) (scale * bounce * Math.sin(5 * owner.getTime()));

        int _x = left + bounce + diff;

        if (!focused && images != null && (images[0] != null)) {
            Graphics2D.drawImage(images[0], _x, top, 20);
        } else if (focused && images != null && (images[1] != null)) {
            Graphics2D.drawImage(images[1], _x, top, 20);
        }
        if (text != null && text.length() > 0) {
            FontRenderer.drawString(text, (_x + right) / 2, (top + bottom) / 2, 3, textColor);
        }
    }
}

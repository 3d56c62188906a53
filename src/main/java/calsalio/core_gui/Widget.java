/*
 * A rectangular UI element with a tag, inclusive bounds, up to three state images, an optional
 * overlay and centered text. Screen keeps widgets in a vector, finds and removes them by tag,
 * picks one under the pointer with hitTest, and calls draw on each. The focus, clicked, enabled
 * and visible flags decide which image is drawn and whether the widget can be hit.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;

public class Widget {

    /**
     * The bounds are inclusive on all sides, as hitTest checks them.
     */
    protected int top;
    protected int left;
    protected int bottom;
    protected int right;
    protected boolean blinking = false;
    protected String text = null;
    protected int textColor = 0;
    /**
     * Used by Screen to find, remove and dispatch widgets. ListScreen treats tags of 1000 and
     * above as list rows.
     */
    protected int tag;
    protected boolean enabled;
    protected boolean visible;
    protected boolean focused;
    protected boolean clicked;
    protected Screen owner = null;

    protected Image[] images = null;

    protected Image overlay = null;

    public void setOwner(Screen o) {
        owner = o;
    }

    public Widget() {
        focused = false;
        clicked = false;
        visible = true;
        enabled = true;

    }

    /**
     * All three images are needed for the images array; otherwise it stays null and the widget
     * becomes a 10 by 10 box with no images. The size comes from the idle image.
     */
    public Widget(int x, int y, Image idleImage, Image clickedImage, Image grayImage, int t) {
        tag = t;

        top = y;
        left = x;

        if (idleImage == null || clickedImage == null || grayImage == null) {
            images = null;
            bottom = top + 10;
            right = left + 10;
        } else {
            images = new Image[3];
            images[0] = idleImage;
            images[1] = clickedImage;
            images[2] = grayImage;

            bottom = top + images[0].getHeight();
            right = left + images[0].getWidth();
        }

        tag = t;
        focused = false;
        visible = true;
        enabled = true;
    }

    public void setBlinking(boolean value) {
        blinking = value;
    }

    //Aligns only left border. Make it center or set it as parameter.
    public void setLeft(int x) {
        // Keeps the width, so moving the left edge moves the whole box.
        int length = right - left;
        left = x;
        right = left + length;
    }

    public void setTop(int y) {
        int length = bottom - top;
        top = y;
        bottom = top + length;
    }

    public void setOverlay(Image screen) {
        overlay = screen;
    }

    //@TODO aligning images to center.
    public void setImage(Image image) {
        // Requires the three-image constructor, since images must be non-null. The bounds are
        // resized to the new image.
        images[0] = image;
        bottom = top + images[0].getHeight();
        right = left + images[0].getWidth();
    }

    public void setText(String string) {
        text = string;
    }

    //@TODO clean that up, move properties out.
    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTag() {
        return tag;
    }

    public void setFocused(boolean value) {
        focused = value;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Sets clicked to false whatever the argument is. Button overrides this to store the argument.
     */
    public void clearClicked(boolean value) {
        clicked = false;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    /**
     * A disabled widget shows the gray image; otherwise focus picks the idle or the focused image.
     * The overlay is drawn over either one. Blinking text shows during half of each 700-unit
     * cycle.
     */
    public void draw() {

        if (!visible) {
            return;
        }

        if (!enabled) {
            if (images != null && images[2] != null) {
                Graphics2D.drawImage(images[2], left, top, 20);
            }
        } else if (!focused && images != null && (images[0] != null)) {
            Graphics2D.drawImage(images[0], left, top, 20);
        } else if (focused && images != null && (images[1] != null)) {
            Graphics2D.drawImage(images[1], left, top, 20);
        }
        if (overlay != null) {
            Graphics2D.drawImage(overlay, left, top, 20);
        }

        //@TODO this blinking is more temporary than temporary. Obscure.
        if (text != null && text.length() > 0) {

            if (blinking) {
                if (GameMain.currentTime() % 700 < 350) {
                    FontRenderer.drawString(text, (left + right) / 2, (top + bottom) / 2, 3, textColor);
                }
            } else {
                FontRenderer.drawString(text, (left + right) / 2, (top + bottom) / 2, 3, textColor);
            }
        }

    }

    /**
     * Hidden or disabled widgets are never hit, so widgetAt passes over them. Because the edges
     * are inclusive, a 10 by 10 fallback box at 0,0 accepts x from 0 to 10, which is 11 pixels.
     */
    public boolean hitTest(int x, int y) {
        if (visible && enabled) {
            if (x >= left && x <= right && y >= top && y <= bottom) {
                return true;
            }
        }

        return false;
    }
}

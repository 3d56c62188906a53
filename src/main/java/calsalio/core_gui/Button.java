package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;

/**
 * A widget whose image follows the clicked flag instead of focus; a disabled button shows the gray
 * image. Text is drawn centered in the bounds, and it blinks when blinking is set.
 */
public class Button extends Widget {

    public Button() {
    }

    public Button(int x, int y, Image idleImage, Image clickedImage, Image grayImage, int tag) {
        super(x, y, idleImage, clickedImage, grayImage, tag);
    }

    public void setFocused(boolean value) {
        focused = false;
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Unlike Widget, this stores the argument. That lets refreshSelection and clickOkButton mark a
     * button as clicked so that draw shows images[1].
     */
    public void clearClicked(boolean value) {
        clicked = value;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void draw() {

        if (!visible) {
            return;
        }

        if (!enabled) {
            if (images[2] != null) {
                Graphics2D.drawImage(images[2], left, top, 20);
            }
        } else if (!clicked && (images[0] != null)) {
            Graphics2D.drawImage(images[0], left, top, 20);
        } else if (clicked && (images[1] != null)) {
            Graphics2D.drawImage(images[1], left, top, 20);
        }

        if (overlay != null) {
            Graphics2D.drawImage(overlay, left, top, 20);
        }

        if (text != null && text.length() > 0) {
            if (blinking) {
                // Text shows during half of each 700-unit cycle: at time 1200, 1200 % 700 = 500,
                // so it is hidden; at 1400 the remainder is 0, so it shows.
                if (GameMain.currentTime() % 700 < 350) {
                    FontRenderer.drawString(text, (left + right) / 2, (top + bottom) / 2, 3, textColor);
                }
            } else {
                FontRenderer.drawString(text, (left + right) / 2, (top + bottom) / 2, 3, textColor);
            }
        }
    }
}

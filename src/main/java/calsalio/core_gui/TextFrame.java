/*
 * Draws a text label inside a frame made of a left piece, a middle piece repeated to fit the
 * measured text, and a right piece. The frame's position is adjusted by flag bits, and the text is
 * centered over the frame.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;

//@TODO remove hardcoding.
//buttons and text cenetering still messed up.

public class TextFrame {

    /**
     * Returns true only when the screen is wider than it is tall, since -44 times a positive
     * difference is negative.
     */
    public static boolean isPortrait() {
        return -44 * (GameMain.screenWidth - GameMain.screenHeight) < 0;
    }

    //Width is in pixels, related to screen size.
    public static void drawFramedText(String text, int width, int x, int y, int posOptions) {
        // The three frame parts must be loaded, and the first part's height is used as the frame
        // height.
        int firstImageWidth = calsalio.system.Assets.frameParts[0].getWidth();
        int secondImageWidth = calsalio.system.Assets.frameParts[1].getWidth();
        int thirdImageWidth = calsalio.system.Assets.frameParts[2].getWidth();
        int height = calsalio.system.Assets.frameParts[0].getHeight();
        int extra = FontRenderer.measureText(text, width);
        // Division truncates: measured text of 70 over a 16-pixel tile gives 4 tiles (64 pixels),
        // and anything under one tile still gets 1.
        int segments = extra / secondImageWidth;
        if (segments == 0) {
            segments = 1;
        }

        int totalWidth = firstImageWidth + secondImageWidth * segments + thirdImageWidth;

        // Bit 1 centers the frame on x and bit 8 right-aligns it; bit 2 centers it on y and bit
        // 0x20 bottom-aligns it. Without these bits, x,y is the top-left corner.
        if ((posOptions & 1) != 0) {
            x = x - totalWidth / 2;
        } else if ((posOptions & 8) != 0) {
            x = x - totalWidth;
        }

        if ((posOptions & 2) != 0) {
            y = y - height / 2;
        } else if ((posOptions & 0x20) != 0) {
            y = y - height;
        }

        int startX = x;

        Graphics2D.drawImage(calsalio.system.Assets.frameParts[0], x, y, 20);
        x += firstImageWidth;

        for (int i = 0; i < segments; i++) {
            Graphics2D.drawImage(calsalio.system.Assets.frameParts[1], x, y, 20);
            x += secondImageWidth;
        }

        Graphics2D.drawImage(calsalio.system.Assets.frameParts[2], x, y, 20);
        x += thirdImageWidth;

        // x now holds the frame's right end, so the midpoint of startX and x centers the text over
        // the whole frame.
        FontRenderer.drawString(text, (startX + x)/2, y + height/2, 3, 0);
    }
}

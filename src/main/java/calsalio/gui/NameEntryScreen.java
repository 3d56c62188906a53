/*
 * Lets the player edit a name one letter at a time. The four arrow buttons, and the matching key
 * handlers, all rewrite the shared text and cursor fields. update then redraws the framed text
 * with an underline under the current letter. Letters cycle through a static alphabet table whose
 * first entry is glyph 0, so a letter can always be stepped back to blank.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.IconButton;
import calsalio.core_gui.TextFrame;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;

/**
 * A name picked letter by letter: UP and DOWN change the letter under the cursor, LEFT and RIGHT
 * move the cursor, and RIGHT past the end adds a letter. The text is in glyph codes; glyph 0 is a
 * blank letter.
 */
public class NameEntryScreen extends LogoScreen
{
    /**
     * Upper limit on the number of letters; pressForward stops appending once the text is this
     * long.
     */
    private static final int MAX_LENGTH = 12;
    /**
     * Shared by every instance and built by the first constructor; index 0 is the blank glyph,
     * followed by the encoded letters and digits.
     */
    private static String letters = null;
    protected String text;
    private int cursor;

    public NameEntryScreen(String initial)
    {
        if (letters == null)
            letters = (char) 0 + GameMain.font.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        // A null or empty start becomes one blank letter, so the text is never empty and the
        // cursor always points at a real letter.
        text = initial == null || initial.length() == 0 ? "" + (char) 0 : initial;
        // The cursor starts on the last letter.
        cursor = text.length() - 1;
        int x = GameMain.screenWidth / 2;
        int y = GameMain.screenHeight / 2;
        int h = Assets.frameParts[0].getHeight();
        // The up and down arrows sit above and below the centred frame, and left and right sit at
        // one eighth and seven eighths of the width; ids 100 to 103 are the ones activateWidget
        // tests.
        addArrow(x - Assets.arrowUpImage.getWidth() / 2, y - h - 2 * Assets.arrowUpImage.getHeight(), Assets.arrowUpImage, Assets.arrowUpFocusedImage, 100);
        addArrow(x - Assets.arrowDownImage.getWidth() / 2, y + h + Assets.arrowDownImage.getHeight(), Assets.arrowDownImage, Assets.arrowDownFocusedImage, 101);
        addArrow(GameMain.screenWidth / 8, y - Assets.arrowLeft.getHeight() / 2, Assets.arrowLeft, Assets.arrowLeftActive, 102);
        addArrow(GameMain.screenWidth * 7 / 8 - Assets.arrowRight.getWidth(), y - Assets.arrowRight.getHeight() / 2, Assets.arrowRight, Assets.arrowRightActive, 103);
    }

    private void addArrow(int x, int y, calsalio.graphic2d.Image image, calsalio.graphic2d.Image focused, int id)
    {
        IconButton arrow = new IconButton(x, y, image, focused, id);
        arrow.setOwner(this);
        addWidget(arrow);
    }

    /**
     * True when every letter is blank, or there is none.
     */
    protected boolean isBlank()
    {
        // Letter codes are never negative, so the sum is 0 only when every letter is glyph 0.
        int sum = 0;
        for (int i = 0; i < text.length(); i++)
            sum += text.charAt(i);
        return sum == 0;
    }

    public void update()
    {
        int x = GameMain.screenWidth / 2;
        int y = GameMain.screenHeight / 2;
        TextFrame.drawFramedText(text, 0, x, y, 3);
        // The underline starts where the centred text starts, plus the width of the letters before
        // the cursor.
        int left = x - GameMain.font.measureWidth(text) / 2 + GameMain.font.measureWidth(text.substring(0, cursor));
        // The underline is at least 4 pixels wide, so a blank letter still shows an underline.
        int width = Math.max(GameMain.font.measureWidth(text.substring(cursor, cursor + 1)), 4);
        int bottom = y + Assets.frameParts[0].getHeight() / 2;
        Graphics2D.setColor(0);
        Graphics2D.fillRect(left, bottom - 2, width, 2);
    }

    private boolean step(int by)
    {
        // Adding letters.length() before the modulo keeps the index non-negative, so stepping back
        // from the blank at index 0 wraps to the last entry, letters.length() - 1.
        int i = (letters.indexOf(text.charAt(cursor)) + by + letters.length()) % letters.length();
        text = text.substring(0, cursor) + letters.charAt(i) + text.substring(cursor + 1);
        return true;
    }

    public boolean pressPrev()
    {
        // Up moves forward through the alphabet and down moves back.
        return step(1);
    }

    public boolean pressNext()
    {
        return step(-1);
    }

    public boolean pressBack()
    {
        if (cursor > 0)
            cursor--;
        return true;
    }

    public boolean pressForward()
    {
        // RIGHT on the last letter appends a blank letter and moves onto it, until the text holds
        // MAX_LENGTH letters.
        if (cursor < text.length() - 1)
            cursor++;
        else if (text.length() < MAX_LENGTH)
        {
            text += (char) 0;
            cursor++;
        }
        return true;
    }

    /**
     * An arrow, 100 up, 101 down, 102 left or 103 right, acts on release as its key.
     */
    public boolean activateWidget(int id, boolean pressed)
    {
        if (super.activateWidget(id, pressed))
            return true;
        // Focus is cleared before the arrow's action runs.
        unfocusAll();
        if (id == 100)
            return pressPrev();
        if (id == 101)
            return pressNext();
        if (id == 102)
            return pressBack();
        // Any other id is not handled, so the call returns false.
        return id == 103 && pressForward();
    }
}

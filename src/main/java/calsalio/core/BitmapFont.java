/*
 * Draws text and numbers from a single glyph sheet image split into a square grid of equal cells.
 * loadFont opens a resource and load reads the sheet name, its width, the grid size and a table of
 * 16-bit glyph codes with per-cell advances. encode and indexOfGlyph turn character codes into
 * cell indices, which the measuring and drawing methods then use directly as positions. Each glyph
 * is drawn by clipping to the cell's screen rectangle and drawing the whole sheet shifted so that
 * cell lands under the clip; the caller's clip is saved and restored around this. The number
 * drawers split values into decimal digits in the shared digits buffer and draw each digit value
 * as a cell index.
 */
package calsalio.core;

import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Glyph sheet split into a square grid of equal cells. A character's value is its cell index, so
 * text must already be in glyph indices, as encode produces.
 */
public class BitmapFont
{

    /**
     * Bit 2 draws each glyph as two half-height strips with the top strip shifted 1 pixel right;
     * bit 1 adds a second copy offset by 1 pixel; bit 4 underlines at lineAux + 2.
     */
    private int drawFlags;
    private int lineAux;
    private int lineHeight;
    private int charWidth;

    // The glyph image
    private Image glyphImage;
    private int imageWidth;

    // The number of columns or rows in the glyph image
    private int columns;
    private int rows;

    // Glyph tables
    private short[] glyphIds = null;
    private int[] glyphX = null;
    private int[] glyphY = null;
    private int[] advances = null;

    /**
     * Scratch space shared by drawClock, drawTimeCode and drawCombo, which overwrite it on every
     * call.
     */
    char[] digits = new char[8];

    public int getLineSpacing()
    {
        // Adds the fixed 2-pixel padding, so a 16-pixel font advances 18 pixels per line.
        return lineHeight + this.getPadding();
    }

    public int getHeight()
    {
        return lineHeight;
    }

    public int getPadding()
    {
        return 2;
    }

    /**
     * Any failure while opening or parsing is caught and turned into a null return, so callers
     * must check the result.
     */
    public static BitmapFont loadFont(String fname)
    {
        BitmapFont font = new BitmapFont();

        InputStream in;
        DataInputStream din = null;

        try
        {
            in = calsalio.system.ResourceLoader.open(fname);

            din = new DataInputStream(in);

            font.load(din);

            din.close();

        } catch (Exception e)
        {
            font = null;
        }

        return font;
    }

    public BitmapFont load(DataInputStream dataInputStream) throws java.io.IOException
    {
        String imgFile = readName(dataInputStream);

        glyphImage = calsalio.graphic2d.ImageLoader.load("/" + imgFile);

        imageWidth = dataInputStream.readInt();
        // The grid is square: a single value sets both columns and rows, and each cell is
        // imageWidth / rows wide and high, so a 256-pixel sheet with 16 rows has 16-pixel cells
        // and 256 glyph entries.
        columns = rows = dataInputStream.readInt();
        charWidth = lineHeight = imageWidth / rows;

        int glyphCount = columns * rows;

        glyphIds = new short[glyphCount];
        glyphX = new int[glyphCount];
        glyphY = new int[glyphCount];
        advances = new int[glyphCount];

        for (int i = 0; i < glyphCount; ++i)
        {
            // Each entry is a 16-bit code followed by three ints; drawGlyph finds a cell's
            // position from its index, not from glyphX or glyphY.
            glyphIds[i] = dataInputStream.readShort();
            glyphX[i] = dataInputStream.readInt();
            glyphY[i] = dataInputStream.readInt();
            advances[i] = dataInputStream.readInt();
        }

        return null;
    }

    /**
     * A character without a matching code becomes (char) -1, that is 0xFFFF, which advanceOf
     * treats as zero width.
     */
    public String encode(String s)
    {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < s.length(); ++i)
        {
            sb.append((char) indexOfGlyph((short) s.charAt(i)));
        }

        return sb.toString();
    }

    /**
     * Linear search over every cell; the first match wins if a code appears twice, and -1 is
     * returned when there is no match.
     */
    public int indexOfGlyph(short code)
    {
        for (int i = 0; i < glyphIds.length; ++i)
        {
            if (code == glyphIds[i])
            {
                return i;
            }
        }

        return -1;
    }

    public int codeOf(char c)
    {
        return (int) c;
    }

    public int measureRange(String s, int offset, int len)
    {
        int width = 0;

        for (int i = offset; i < (offset + len); ++i)
        {
            char c = (char) codeOf(s.charAt(i));
            // Sums the cell advances, so the result is only meaningful for strings already made of
            // glyph indices.
            width += advanceOf(c);
        }

        return width;
    }

    public int advanceOf(char c)
    {
        // Indices beyond the table, including the 0xFFFF produced for unknown characters, measure
        // as zero.
        if (c >= advances.length)
        {
            return 0;
        }
        else
        {
            return advances[c];
        }
    }

    public int measureWidth(String s)
    {
        return this.measureRange(s, 0, s.length());
    }

    /**
     * Anchor bit 8 right-aligns and bit 1 centres horizontally (a 30-pixel run anchored at x = 100
     * with bit 1 starts at 85); bit 0x20 lifts the text a full line and bit 2 half a line. Glyphs
     * are then drawn top-left with anchor 20.
     */
    public void drawString(String s, int offset, int len, int x, int y, int anchor)
    {
        // horizontal
        if ((anchor & 8) != 0)
        {
            x -= measureRange(s, offset, len);
        }
        else if ((anchor & 1) != 0)
        {
            x -= (measureRange(s, offset, len) / 2);
        }

        //vertical
        if ((anchor & 0x20) != 0)
        {
            y -= lineHeight;
        }
        else if ((anchor & 2) != 0)
        {
            y -= (lineHeight / 2);
        }

        // Draw each character
        for (int j = 0; j < len; ++j)
        {
            char c = s.charAt(offset + j);
            drawGlyph((char) codeOf(c), x, y, 20);
            x += advanceOf((char) codeOf(c));
        }
    }

    public void drawClock(long value, int x, int y, int anchor)
    {
        if (value < 0)
        {
            value = 0;
        }

        // Splits the value into thousands, hundreds, tens and units: 1234 gives 1, 2, 3, 4 and 56
        // gives 0, 0, 5, 6, so all four places are always drawn.
        long du = value / 1000;
        long r = value - (du * 1000);
        long sm = r / 100;
        r = value - (du * 1000) - (sm * 100);
        long sd = r / 10;

        r = value - (du * 1000) - (sm * 100) - (sd * 10);
        long md = r;

        digits[0] = (char) du;
        digits[1] = (char) sm;
        digits[2] = (char) sd;
        digits[3] = (char) md;

        // Draw each character
        for (int j = 0; j < 4; ++j)
        {
            char c = digits[j];

            drawGlyph(c, x, y, 20);
            x += advanceOf((char) codeOf(c));
        }
    }

    public void drawTimeCode(int value, int x, int y, int anchor)
    {
        int d = 0;
        int du = 0;

        if (value < 0)
        {
            value = 0;
        }


        // Values below 10 draw one digit and values from 10 upward draw two, so 7 shows as 7 and
        // 42 as 4 then 2.
        du = value / 10;

        d = value - (du * 10);

        digits[0] = (char) du;
        digits[1] = (char) d;

        if (du == 0)
        {
            char c = digits[1];

            drawGlyph(c, x, y, 20);
        }
        else
        {
            for (int j = 0; j < 2; ++j)
            {
                char c = digits[j];

                drawGlyph(c, x, y, 20);
                x += advanceOf((char) codeOf(c));
            }
        }
    }

    public void drawCombo(long value, int x, int y, int anchor)
    {
        if (value < 0)
        {
            value = 0;
        }

        // Splits into hundreds, tens and units; with no hundreds, a zero tens digit is skipped and
        // the units digit always drawn, so 5 shows as 5, 40 as 40 and 105 as 105.
        long h = value / 100;
        long dd = (value - (h * 100)) / 10;
        long d = (value - (h * 100) - (dd * 10));

        digits[0] = (char) h;
        digits[1] = (char) dd;
        digits[2] = (char) d;

        // leading zeros are skipped, the last digit is always drawn
        for (int j = 0; j < 3; ++j)
        {
            char c = digits[j];

            if (c > 0 || j == 2 || h > 0)
            {
                drawGlyph(c, x, y, 20);
                x += advanceOf((char) codeOf(c));
            }
        }
    }

    /**
     * Cell c lies at column c mod columns and row c / columns; with 16 columns, cell 37 is column
     * 5 of row 2, and the sheet is drawn 5 cells left and 2 cells up under the clip.
     */
    private void drawGlyph(char c, int x, int y, int anchor)
    {
        int clipX, clipY, clipW, clipH;

        //save additional clip area
        clipX = Graphics2D.clipX();
        clipY = Graphics2D.clipY();
        clipW = Graphics2D.clipW();
        clipH = Graphics2D.clipH();

        // Compute the source X and Y
        int glyphY = ((int) c) / columns;
        int glyphX = ((int) c) - (glyphY * columns);

        // Draw the character

        if ((drawFlags & 2) != 0)
        {
            Graphics2D.clipRect(x + 1, y, charWidth, lineHeight / 2);
            Graphics2D.drawImage(glyphImage, x - (charWidth * glyphX) + 1, y - (lineHeight * glyphY), anchor);

            Graphics2D.clipRect(x, y + lineHeight / 2, charWidth, lineHeight / 2);
            Graphics2D.drawImage(glyphImage, x - (charWidth * glyphX), y - (lineHeight * glyphY), anchor);

            if ((drawFlags & 1) != 0)
            {
                Graphics2D.clipRect(x, y, charWidth, lineHeight / 2);
                Graphics2D.drawImage(glyphImage, x - (charWidth * glyphX) + 2, y - (lineHeight * glyphY), anchor);

                Graphics2D.clipRect(x, y + lineHeight / 2, charWidth, lineHeight / 2);
                Graphics2D.drawImage(glyphImage, x - (charWidth * glyphX) + 1, y - (lineHeight * glyphY), anchor);
            }
        }
        else
        {
            Graphics2D.clipRect(x, y, charWidth, lineHeight);
            Graphics2D.drawImage(glyphImage,
                    x - (charWidth * glyphX), y - (lineHeight * glyphY),
                    anchor);

            if ((drawFlags & 1) != 0)
            {
                Graphics2D.drawImage(glyphImage,
                        x - (charWidth * c) + 1, y - (lineHeight * glyphY),
                        anchor);
            }
        }

        if ((drawFlags & 4) != 0)
        {
            Graphics2D.drawLine(x, y + lineAux + 2, x + charWidth, y + lineAux + 2);
        }

        //restore additional clip
        Graphics2D.setClip(clipX, clipY, clipW, clipH);
    }

    public void drawString(String t, int x, int y, int anchor)
    {
        drawString(t, 0, t.length(), x, y, anchor);
    }

    public void drawScore(long tt, int x, int y, int anchor)
    {
        drawClock(tt, x, y, anchor);
    }

    public void drawPlace(int value, int x, int y, int anchor)
    {
        drawTimeCode(value, x, y, anchor);
    }

    /**
     * Reads an int length and then that many bytes, decoded with the platform's default charset.
     */
    public String readName(DataInputStream din) throws IOException
    {
        int len = din.readInt();
        byte[] b = new byte[len];

        din.readFully(b, 0, len);

        return new String(b);
    }
}

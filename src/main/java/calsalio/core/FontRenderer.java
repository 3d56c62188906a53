package calsalio.core;

import java.util.Vector;

/**
 * Text drawing with the engine's fonts, picked by index. Texts are in glyph codes, as the text
 * database and BitmapFont.encode give them.
 */
public class FontRenderer
{
    public static void drawString(String s, int x, int y, int anchor, int font)
    {
        GameMain.getFont(font).drawString(s, 0, s.length(), x, y, anchor);
    }

    public static int measureText(String s, int font)
    {
        return GameMain.getFont(font).measureWidth(s);
    }

    /**
     * The pieces of text between separators.
     */
    public static Vector splitText(String text, String separator)
    {
        Vector lines = new Vector();
        int start = 0;
        for (int i = text.indexOf(separator); i >= 0; i = text.indexOf(separator, start))
        {
            lines.addElement(text.substring(start, i));
            start = i + separator.length();
        }
        lines.addElement(text.substring(start));
        return lines;
    }

    /**
     * Splits at the separators, then breaks each piece between words so that no line is wider
     * than width; a single longer word keeps its own line.
     */
    public static Vector wrapText(String text, String separator, int width, int font)
    {
        BitmapFont f = GameMain.getFont(font);
        String space = f.encode(" ");
        Vector lines = new Vector();
        Vector pieces = splitText(text, separator);
        for (int p = 0; p < pieces.size(); p++)
        {
            Vector words = splitText((String) pieces.elementAt(p), space);
            String line = (String) words.elementAt(0);
            for (int w = 1; w < words.size(); w++)
            {
                String longer = line + space + words.elementAt(w);
                if (f.measureWidth(longer) <= width)
                    line = longer;
                else
                {
                    lines.addElement(line);
                    line = (String) words.elementAt(w);
                }
            }
            lines.addElement(line);
        }
        return lines;
    }

    public static Vector wrapText(String text, String separator, int width)
    {
        return wrapText(text, separator, width, 0);
    }

    /**
     * Draws lines one font height apart. Anchor bit 0x20 puts the block's bottom at y and bit 2
     * centres the block on y; each line keeps the horizontal bits.
     */
    public static void drawLines(Vector lines, int x, int y, int anchor, int font)
    {
        int h = GameMain.getFont(font).getHeight();
        if ((anchor & 0x20) != 0)
            y -= h * lines.size();
        else if ((anchor & 2) != 0)
            y -= h * lines.size() / 2;
        for (int i = 0; i < lines.size(); i++)
            drawString((String) lines.elementAt(i), x, y + i * h, (anchor & 9) | 16, font);
    }
}

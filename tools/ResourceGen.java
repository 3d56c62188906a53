/*
 * Builds every resource the game loads and writes it under OUT; main calls the six writers in turn
 * and each stands alone. Pictures are one-colour fills, or fully transparent where the colour is
 * 0, while font sheets hold real glyphs drawn with a JDK font. Binary files are built in memory
 * with DataOutputStream, which writes big-endian, then written in one go; only the WAV header is
 * little-endian, hence its reverseBytes calls. Pack and animation texts must name the same
 * sprites, as skier() does by passing matching names.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Writes the game's binary and picture resources into src/main/resources: placeholder pictures
 * (flat colours), the font sheets (glyphs drawn from a JDK font), gameTexts.EEE from
 * tools/texts.tsv, the sprite packs and animations of the skier, the three track maps and silent
 * sounds. Run from the project root: java tools/ResourceGen.java
 */
public class ResourceGen
{
    /**
     * A relative path, so the tool must run from the project root; every writer resolves its files
     * against it.
     */
    static final File OUT = new File("src/main/resources");

    public static void main(String[] args) throws IOException
    {
        // mkdirs creates the folder and its parents if absent; its result is ignored, so a failure
        // shows up as an IOException at the first write.
        OUT.mkdirs();
        pictures();
        fonts();
        texts();
        skier();
        tracks();
        sounds();
    }

    // ---------------------------------------------------------------- pictures

    static void png(String name, int w, int h, int argb) throws IOException
    {
        // Every pixel gets the same ARGB value; argb 0 gives a fully transparent image, used for
        // art left blank.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                img.setRGB(x, y, argb);
        ImageIO.write(img, "png", new File(OUT, name + ".png"));
    }

    static void opaque(String name, int w, int h, int rgb) throws IOException
    {
        // Forces alpha to 0xFF so an RGB colour becomes opaque: 0xA0C8F0 becomes 0xFFA0C8F0.
        png(name, w, h, 0xFF000000 | rgb);
    }

    static void pictures() throws IOException
    {
        // menu frame and bars
        opaque("header", 240, 40, 0xA0C8F0);
        opaque("footer", 240, 24, 0xA0C8F0);
        // Nine frame tiles: 0 to 7 in the border colour, tile 8 alone in the lighter fill.
        for (int i = 0; i < 9; i++)
            opaque("frame_" + i, 16, 16, i == 8 ? 0xE6F0FA : 0x5078B4);
        opaque("label_left", 6, 14, 0x5078B4);
        opaque("label_mid", 8, 14, 0xE6F0FA);
        opaque("label_right", 6, 14, 0x5078B4);
        opaque("panel", 160, 100, 0xE6F0FA);
        opaque("selection", 240, 10, 0xFFE68C);
        opaque("item_even", 200, 24, 0xDCE6F0);
        opaque("item_odd", 200, 24, 0xC8D7E6);
        opaque("item_even_sel", 200, 24, 0xFFD25A);
        opaque("item_odd_sel", 200, 24, 0xFFD25A);
        String[] arrows = {"arrow_up", "arrow_down", "arrow_left", "arrow_right"};
        for (int i = 0; i < 4; i++)
        {
            // Up and down arrows (i 0 and 1) are 12 high, left and right 24.
            int h = i < 2 ? 12 : 24;
            opaque(arrows[i], 16, h, 0x3C64A0);
            opaque(arrows[i] + "_focus", 16, h, 0xFFB400);
        }
        opaque("btn_ok", 48, 24, 0x50B450);
        opaque("btn_ok_focus", 48, 24, 0x8CDC8C);
        opaque("btn_back", 48, 24, 0x969696);
        opaque("btn_back_focus", 48, 24, 0xC8C8C8);
        opaque("btn_cancel", 48, 24, 0xC85050);
        opaque("btn_cancel_focus", 48, 24, 0xE68C8C);
        opaque("btn_pause", 48, 24, 0x6478C8);
        opaque("btn_pause_focus", 48, 24, 0xA0AFE6);
        opaque("choice", 48, 48, 0xB4C8DC);
        opaque("choice_focus", 48, 48, 0xFFD25A);
        for (int i = 0; i < 3; i++)
            opaque("race_type_" + i, 24, 24, 0x3C64A0 + 0x283000 * i);
        opaque("info_panel", 240, 80, 0xDCE6F0);
        opaque("map_marker", 12, 12, 0xC83232);
        opaque("nationality_panel", 160, 80, 0xDCE6F0);
        opaque("flag_frame", 28, 20, 0x505050);
        for (int i = 0; i < 30; i++)
            opaque("flag_" + i, 24, 16, Color.HSBtoRGB(i / 30f, 0.6f, 0.9f) & 0xFFFFFF);
        opaque("gold_medal", 20, 20, 0xE6BE32);
        opaque("silver_medal", 20, 20, 0xB4B4BE);
        opaque("bronze_medal", 20, 20, 0xB4783C);
        opaque("medal_row_icon", 30, 20, 0xC8D7E6);
        for (int i = 0; i < 3; i++)
            opaque("medal_row_" + i, 240, 24, 0xDCE6F0 - 0x0A0A00 * i);
        opaque("medal_slot", 32, 24, 0xC8D7E6);
        opaque("trophy_0", 40, 56, 0xE6BE32);
        opaque("trophy_1", 40, 56, 0xB4B4BE);
        opaque("trophy_2", 40, 56, 0xB4783C);
        opaque("achievement_unlocked", 16, 16, 0xE6BE32);
        opaque("achievement_locked", 16, 16, 0x808080);
        opaque("loading_art", 160, 100, 0xDCE6F0);
        // garage
        opaque("stats_panel", 240, 100, 0xDCE6F0);
        opaque("cash_badge", 20, 20, 0x50B450);
        opaque("icon_power", 16, 16, 0xC83232);
        opaque("icon_agility", 16, 16, 0x32A032);
        opaque("icon_speed", 16, 16, 0x3264C8);
        opaque("bar_empty", 100, 8, 0x808080);
        opaque("bar_fill", 100, 8, 0x32A032);
        opaque("bar_upgrade", 100, 8, 0xFFD25A);
        opaque("pip_on", 10, 10, 0x32A032);
        opaque("pip_off", 10, 10, 0x808080);
        opaque("slot_bar", 240, 56, 0xC8D7E6);
        opaque("slot", 40, 40, 0xB4C8DC);
        opaque("slot_focus", 40, 40, 0xFFD25A);
        opaque("slot_off", 40, 40, 0x969696);
        for (int i = 0; i < 5; i++)
            opaque("upgrade_" + i, 20, 20, Color.HSBtoRGB(i / 5f, 0.7f, 0.8f) & 0xFFFFFF);
        opaque("yellow_bar", 240, 16, 0xFFE68C);
        opaque("blue_bar", 240, 16, 0x8CB4E6);
        opaque("light_blue_bar", 160, 16, 0xC8DCF0);
        opaque("bg", 240, 120, 0xF0F5FA);
        opaque("cash_bar", 80, 20, 0xC8E6C8);
        // start, menus and loading
        for (int i = 1; i <= 3; i++)
            opaque("splash_" + i, 240, 320, 0xC8DCF0 - 0x141400 * i);
        opaque("main_menu_alpine_ski", 200, 60, 0xA0C8F0);
        // Colour 0 through png rather than opaque leaves the tree fully transparent.
        png("tree1", 60, 100, 0);
        opaque("loading_bar_full", 160, 12, 0x5078B4);
        opaque("loading_bar", 160, 12, 0xFFD25A);
        opaque("trener", 40, 40, 0xE6BE32);
        opaque("empty_star_rank", 16, 16, 0xC8C8C8);
        opaque("star_rank", 16, 16, 0xE6BE32);
        opaque("arrow_0", 32, 32, 0x3C64A0);
        opaque("help_0", 64, 48, 0xC8DCF0);
        for (int i = 0; i < 10; i++)
            opaque("country_" + i, 100, 100, Color.HSBtoRGB(i / 10f, 0.3f, 0.95f) & 0xFFFFFF);
        // race
        opaque("snow", 46, 46, 0xD2DCE6);
        opaque("zjazdek_shadow", 22, 8, 0xB4BEC8);
        opaque("flat_rabbit1", 16, 8, 0xA08C78);
        opaque("polish_flag", 24, 16, 0xDC1E3C);
        png("pogodynka", 64, 64, 0);
        opaque("top", 240, 20, 0xA0C8F0);
        png("top_wave", 52, 24, 0);
        opaque("white_box", 72, 16, 0xFFFFFF);
        opaque("orange_box", 88, 20, 0xFFB450);
        opaque("flag_space", 28, 20, 0x505050);
        opaque("time", 24, 24, 0xFFB450);
        String[] counts = {"three", "two", "one", "go"};
        for (int i = 0; i < 4; i++)
            opaque(counts[i], 64, 64, i == 3 ? 0x50B450 : 0xFFB450);
        opaque("combo", 64, 20, 0xFFB450);
        for (int i = 0; i < 10; i++)
            opaque("combo_" + i, 16, 20, 0xFFD25A);
        opaque("boost_bar_empty", 16, 100, 0x808080);
        opaque("boost_fill_green", 16, 100, 0x32A032);
        opaque("boost_fill_yellow", 16, 100, 0xFFD25A);
        opaque("boost_ico", 16, 16, 0xFFB400);
        opaque("boost", 32, 32, 0xFFB400);
        String[] deltas = {"minus_50", "plus_10", "plus_30", "plus_50"};
        for (int i = 0; i < 4; i++)
            opaque(deltas[i], 40, 16, i == 0 ? 0xC83232 : 0x50B450);
        opaque("dir_arrow_down", 32, 32, 0xFFB400);
        opaque("dir_arrow_left", 32, 32, 0xFFB400);
        opaque("dir_arrow_right", 32, 32, 0xFFB400);
        opaque("red_gate_a", 16, 24, 0xDC2828);
        opaque("blue_gate_a", 16, 24, 0x2846DC);
        opaque("pine", 16, 24, 0x2D6E3C);
    }

    // ---------------------------------------------------------------- fonts

    /**
     * A 16 by 16 grid of cells; cell i holds character i of Latin-1, the control characters left
     * blank. The .fnt
     * file: name, sheet width, grid, then per cell id, x, y and advance.
     */
    static void font(String name, int cell, int size, int rgb) throws IOException
    {
        int grid = 16;
        // The sheet is 16 cells square: font0's 10-pixel cells give 160 by 160.
        BufferedImage img = new BufferedImage(cell * grid, cell * grid, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        // With antialiasing off each glyph pixel is either the colour or transparent.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, size));
        g.setColor(new Color(rgb));
        FontMetrics fm = g.getFontMetrics();
        int[] advance = new int[grid * grid];
        for (int i = 32; i < grid * grid; i++)
        {
            // Codes 0 to 31 and 127 to 159 are skipped, so their cells stay blank and their
            // advance stays 0, except cell 0, set after the loop.
            if (i >= 127 && i < 160)
                continue;
            String c = String.valueOf((char) i);
            // Advance is the glyph width plus one pixel of spacing, capped at the cell: a glyph 12
            // wide in a 10-pixel cell gets 10.
            advance[i] = Math.min(fm.stringWidth(c) + 1, cell);
            // The clip stops a wide glyph spilling into the next cell.
            g.setClip((i % grid) * cell, (i / grid) * cell, cell, cell);
            // The baseline centres the font's ascent plus descent box in the cell: ascent 8,
            // descent 3, cell 10 give (11 - 10) / 2 = 0 in integer division, so the baseline sits
            // 8 below the cell top.
            g.drawString(c, (i % grid) * cell, (i / grid) * cell + fm.getAscent() - (fm.getAscent() + fm.getDescent() - cell) / 2);
        }
        // Cell 0 gets half a cell as advance, the only control code with a width.
        advance[0] = cell / 2;
        ImageIO.write(img, "png", new File(OUT, name + ".png"));
        fontIndex(name, cell, grid, advance);
    }

    static void fontIndex(String name, int cell, int grid, int[] advance) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The .fnt starts with the sheet's file name as a length-prefixed ASCII string.
        byte[] file = (name + ".png").getBytes(StandardCharsets.US_ASCII);
        out.writeInt(file.length);
        out.write(file);
        out.writeInt(cell * grid);
        out.writeInt(grid);
        // Every cell gets a record, blank ones too, so the file holds grid * grid records of 14
        // bytes: a short id and three ints.
        for (int i = 0; i < grid * grid; i++)
        {
            out.writeShort(i);
            out.writeInt((i % grid) * cell);
            out.writeInt((i / grid) * cell);
            out.writeInt(advance[i]);
        }
        Files.write(new File(OUT, name + ".fnt").toPath(), bytes.toByteArray());
    }

    static void fonts() throws IOException
    {
        font("font0", 10, 10, 0x000000);
        font("font1", 8, 8, 0x202060);
        font("font2", 10, 10, 0x103070);
        // digits 0 to 9 in cells 0 to 9
        int cell = 12, grid = 4;
        BufferedImage img = new BufferedImage(cell * grid, cell * grid, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 12));
        g.setColor(new Color(0x103070));
        int[] advance = new int[grid * grid];
        for (int i = 0; i < 10; i++)
        {
            // Each digit is drawn 2 pixels in with its baseline 11 down its cell: digit 5 lands at
            // x 1 * 12 + 2 = 14, baseline 1 * 12 + 11 = 23.
            g.drawString(String.valueOf(i), (i % grid) * cell + 2, (i / grid) * cell + 11);
            advance[i] = 9;
        }
        ImageIO.write(img, "png", new File(OUT, "font_digits.png"));
        fontIndex("font_digits", cell, grid, advance);
    }

    // ---------------------------------------------------------------- texts

    /**
     * gameTexts.EEE: the keys (hash, ASCII key, pointer), then per locale its name as wide
     * Latin-1, one UTF-16 string per key and no comments.
     */
    static void texts() throws IOException
    {
        // Column l + 1 of each TSV row holds locale l's text, so the file needs a key column and
        // then seven text columns in this order.
        String[] locales = {"English", "Français", "Deutsch", "Italiano", "Español", "Português", "Português (BR)"};
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File("tools/texts.tsv").toPath(), StandardCharsets.UTF_8))
            if (!line.startsWith("#") && !line.isEmpty())
                rows.add(line.split("\t", -1));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(rows.size());
        for (String[] row : rows)
        {
            // Hash and pointer are both written as 0; only the key, as length-prefixed ASCII,
            // carries data.
            out.writeInt(0);
            out.writeInt(row[0].length());
            out.write(row[0].getBytes(StandardCharsets.US_ASCII));
            out.writeInt(0);
        }
        out.writeInt(locales.length);
        for (int l = 0; l < locales.length; l++)
        {
            // The locale name is its char count then two bytes per char, Latin-1 widened to 16
            // bits for these names.
            out.writeInt(locales[l].length());
            for (char c : locales[l].toCharArray())
                out.writeChar(c);
            for (String[] row : rows)
            {
                // writeChars writes UTF-16 big-endian code units and length() counts the same
                // units, so the prefix matches the bytes that follow.
                out.writeInt(row[l + 1].length());
                out.writeChars(row[l + 1]);
            }
            // A zero count after each locale's strings stands for its empty comment section.
            out.writeInt(0);
        }
        Files.write(new File(OUT, "gameTexts.EEE").toPath(), bytes.toByteArray());
    }

    // ---------------------------------------------------------------- skier packs and animations

    static void write(String name, String text) throws IOException
    {
        Files.write(new File(OUT, name).toPath(), text.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * A pack of one sprite (index in world units, 4 per pixel) and an animation of it.
     */
    static void pack(String pack, String sprite, int w, int h, int rgb) throws IOException
    {
        opaque(pack, w, h, rgb);
        // The sprite box is in world units, four per pixel: a 22 by 24 sprite gives 88 by 96.
        write(pack + ".txt", "NAME;X;Y;W;H\n" + sprite + ";0;0;" + w * 4 + ";" + h * 4 + "\n");
    }

    static void animation(String name, String sprite, int frames, int ms, int lastY) throws IOException
    {
        StringBuilder esa = new StringBuilder("IMAGE;X;Y;MS\n");
        for (int i = 0; i < frames; i++)
            esa.append("/").append(sprite).append(";0;").append(frames > 1 ? lastY * i / (frames - 1) : lastY).append(";").append(ms).append("\n");
        write(name + ".esa", esa.toString());
    }

    static void skier() throws IOException
    {
        // poses and colours are parallel arrays, so a new pose needs a colour at the same index.
        String[] poses = {"start", "slalom", "break", "happy", "sad", "speeding"};
        int[] colours = {0xD23232, 0xD23232, 0xB42828, 0x32A032, 0x6464A0, 0xFF8C00};
        for (int i = 0; i < poses.length; i++)
            pack(poses[i] + "_pack", "skier_" + poses[i], 22, 24, colours[i]);
        pack("ski_snow_pack", "ski_snow", 12, 8, 0xDCE6F0);
        pack("snow_dust_pack", "snow_dust", 12, 6, 0xDCE6F0);
        animation("start", "skier_start", 1, 500, 0);
        animation("slalom", "skier_slalom", 31, 100, 0);
        animation("speeding", "skier_speeding", 31, 100, 0);
        // the brake slides the skier 160 units down, which also brings the menu skier into view
        animation("break", "skier_break", 5, 160, 160);
        animation("happy", "skier_happy", 1, 500, 0);
        animation("sad", "skier_sad", 1, 1500, 0);
        animation("snow_left", "ski_snow", 3, 100, 0);
        animation("snow_dust", "snow_dust", 4, 100, 0);
    }

    // ---------------------------------------------------------------- tracks

    static final String[] SPRITES = {"checkpoint_marker.png", "left_edge_marker.png", "right_edge_marker.png",
        "trackpoint_marker.png", "red_gate_a.png", "blue_gate_a.png", "pine.png"};
    /**
     * Sprite ids are indexes into SPRITES, so these constants must follow its order.
     */
    static final int CHECKPOINT = 0, LEFT = 1, RIGHT = 2, TRACKPOINT = 3, RED = 4, BLUE = 5, PINE = 6;

    /**
     * A map: the sprite table, then sections 1 to 9, each a list of 128-unit y bands holding
     * (sprite id, packed position). Section 1: trees along the edges; 2: the gates; 9: markers.
     */
    static void track(String name, int gates, int gateStep, int finish, boolean downhill) throws IOException
    {
        List<List<int[]>> sections = new ArrayList<>();
        for (int s = 0; s <= 9; s++)
            sections.add(new ArrayList<>());
        int end = finish + 1024;
        // Edge markers and pines repeat every 512 units up to 1024 past the finish; the right-hand
        // pines sit 256 further down, so the two rows alternate.
        for (int y = 0; y <= end; y += 512)
        {
            sections.get(9).add(new int[] {LEFT, 150, y});
            sections.get(9).add(new int[] {RIGHT, 1000, y});
            sections.get(1).add(new int[] {PINE, 70, y});
            sections.get(1).add(new int[] {PINE, 1016, y + 256});
        }
        for (int i = 0; i < gates; i++)
        {
            // a red gate is passed on its left, a blue one on its right, so the line zigzags
            // between them; the gate's point is 32 units right of its sprite's x
            int y = 600 + i * gateStep;
            if (downhill)
                sections.get(9).add(new int[] {TRACKPOINT, i % 2 == 0 ? 720 : 480, y});
            else
                sections.get(2).add(new int[] {i % 2 == 0 ? RED : BLUE, i % 2 == 0 ? 488 : 598, y});
        }
        // Two checkpoints, half way and at the finish.
        sections.get(9).add(new int[] {CHECKPOINT, 0, finish / 2});
        sections.get(9).add(new int[] {CHECKPOINT, 0, finish});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(SPRITES.length);
        for (int i = 0; i < SPRITES.length; i++)
        {
            // The first four sprites are markers with a size of 0 by 0; the others are 64 by 96,
            // and every sprite writes false for its flag.
            boolean marker = i <= TRACKPOINT;
            out.writeUTF(SPRITES[i]);
            out.writeInt(marker ? 0 : 64);
            out.writeInt(marker ? 0 : 96);
            out.writeBoolean(false);
        }
        for (int s = 1; s <= 9; s++)
        {
            List<int[]> objects = sections.get(s);
            // Sorting by y keeps each band in y order and makes the last element the deepest,
            // which sets the band count.
            objects.sort((a, b) -> a[2] - b[2]);
            // Bands are 128 units deep: a last object at y 6656 gives 6656 / 128 + 1 = 53 bands;
            // an empty section writes 0 and nothing more.
            int columns = objects.isEmpty() ? 0 : objects.get(objects.size() - 1)[2] / 128 + 1;
            out.writeInt(columns);
            for (int c = 0; c < columns; c++)
            {
                List<int[]> column = new ArrayList<>();
                // Each band rescans the whole list, and a band with no object still writes a count
                // of 0, so band indexes stay contiguous.
                for (int[] o : objects)
                    if (o[2] / 128 == c)
                        column.add(o);
                out.writeInt(column.size());
                for (int[] o : column)
                {
                    out.writeByte(o[0]);
                    // A negative x is stored as the sign bit 0x8000 plus its magnitude, so it fits
                    // 16 bits: -5 becomes 0x8005.
                    int x = o[1] < 0 ? 0x8000 | -o[1] : o[1];
                    // x goes in the high 16 bits and y in the low 16, so y must stay below 65536:
                    // x 150, y 512 packs to 0x00960200.
                    out.writeInt(x << 16 | o[2]);
                }
            }
        }
        Files.write(new File(OUT, name + ".map").toPath(), bytes.toByteArray());
    }

    static void tracks() throws IOException
    {
        // Arguments are gate count, gate spacing, finish y and whether the track is a downhill.
        track("track_giant", 8, 640, 5800, false);
        track("track_slalom", 10, 500, 5600, false);
        track("track_downhill", 8, 700, 6200, true);
    }

    // ---------------------------------------------------------------- sounds

    static void sounds() throws IOException
    {
        // an empty MIDI file: a header and one track holding only its end
        Files.write(new File(OUT, "mainMenu.mid").toPath(), new byte[] {
            'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
            'M', 'T', 'r', 'k', 0, 0, 0, 4, 0, (byte) 0xFF, 0x2F, 0});
        // 800 one-byte samples at 8000 per second make a tenth of a second.
        int samples = 800;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("RIFF");
        // RIFF sizes are little-endian, hence reverseBytes over DataOutputStream's big-endian
        // ints; 36 + 800 is the file size minus the 8-byte RIFF header.
        out.writeInt(Integer.reverseBytes(36 + samples));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        // PCM format 1, mono, 8000 Hz, a byte rate of 8000 and a block align of 1, since each
        // sample is a single 8-bit byte.
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(8000));
        out.writeInt(Integer.reverseBytes(8000));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 8));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples));
        for (int i = 0; i < samples; i++)
            out.writeByte(128);
        // The same bytes are written for each of the five sound ids.
        for (int id : new int[] {7, 8, 9, 16, 17})
            Files.write(new File(OUT, "sound_" + id + ".wav").toPath(), bytes.toByteArray());
    }
}

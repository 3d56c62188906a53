package calsalio.core;

import calsalio.alpineski.SkiGame;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;

/**
 * A sequence of frames, each an image, the figure's hotspot in world units and a duration in ms,
 * read from an .esa DataTable with the columns IMAGE, X, Y and MS. Images are pack sprites or
 * files, loaded by path; world units are image pixels times SkiGame.scaleFactor.
 */
public class Animation
{
    private Image[] images = new Image[0];
    private Vector2[] offsets = new Vector2[0];
    private int[] durations = new int[0];
    private float firstTiming = 1.0f, lastTiming = 1.0f;

    public void load(String file)
    {
        DataTable table = new DataTable();
        table.load(file);
        int count = Math.max(table.getRowCount() - 1, 0);
        images = new Image[count];
        offsets = new Vector2[count];
        durations = new int[count];
        for (int i = 0; i < count; i++)
        {
            images[i] = ImageLoader.load(table.getCell(i + 1, table.findColumn(0, "IMAGE")));
            offsets[i] = new Vector2();
            offsets[i].x = table.getFloat(i + 1, "X");
            offsets[i].y = table.getFloat(i + 1, "Y");
            durations[i] = table.getInt(i + 1, "MS");
        }
    }

    /**
     * Multiplies the loaded hotspots by x and y.
     */
    public void setScale(float x, float y)
    {
        for (int i = 0; i < offsets.length; i++)
        {
            offsets[i].x *= x;
            offsets[i].y *= y;
        }
    }

    /**
     * Stretches the frame durations by a factor going from first, on the first frame, to last, on
     * the last one.
     */
    public void setTiming(float first, float last)
    {
        firstTiming = first;
        lastTiming = last;
    }

    private int duration(int frame)
    {
        float t = durations.length > 1 ? (float) frame / (durations.length - 1) : 0;
        return (int) (durations[frame] * (firstTiming + (lastTiming - firstTiming) * t));
    }

    /**
     * The frame shown ms after the start, or 1000 plus the last frame once the animation is over.
     */
    public int getFrameAt(int ms)
    {
        for (int i = 0; i < durations.length; i++)
        {
            ms -= duration(i);
            if (ms < 0)
                return i;
        }
        return 1000 + durations.length - 1;
    }

    public Vector2 getFrameOffset(int frame)
    {
        return offsets[frame];
    }

    public int getFrameWidth(int frame)
    {
        return images[frame] == null ? 0 : images[frame].getWidth() * SkiGame.scaleFactor;
    }

    public int getFrameHeight(int frame)
    {
        return images[frame] == null ? 0 : images[frame].getHeight() * SkiGame.scaleFactor;
    }

    /**
     * Draws the frame's top left corner at world x and y.
     */
    public void draw(int frame, int x, int y)
    {
        Graphics2D.drawImage(images[frame], x / SkiGame.scaleFactor, y / SkiGame.scaleFactor, 20);
    }
}

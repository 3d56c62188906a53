package calsalio.alpineski;

import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;

/**
 * Snowflakes falling over the screen and drifting with the wind; a flake leaving the screen comes
 * back at the other edge.
 */
public class SnowEffect
{
    private float[] x, y, fall;
    private float drift;
    private int size;

    /**
     * drift is the sideways move per frame; size in pixels, at least 1.
     */
    public void init(int count, float drift, int size)
    {
        x = new float[count];
        y = new float[count];
        fall = new float[count];
        this.drift = drift;
        this.size = Math.max(size, 1);
        for (int i = 0; i < count; i++)
        {
            x[i] = GameMain.random.nextInt(GameMain.screenWidth);
            y[i] = GameMain.random.nextInt(GameMain.screenHeight);
            fall[i] = 1 + GameMain.random.nextInt(3);
        }
    }

    public void update()
    {
        for (int i = 0; i < x.length; i++)
        {
            x[i] += drift;
            y[i] += fall[i];
            if (y[i] >= GameMain.screenHeight)
            {
                y[i] = 0;
                x[i] = GameMain.random.nextInt(GameMain.screenWidth);
            }
            if (x[i] >= GameMain.screenWidth)
                x[i] -= GameMain.screenWidth;
        }
    }

    public void draw()
    {
        Graphics2D.setColor(0xFFFFFF);
        for (int i = 0; i < x.length; i++)
            Graphics2D.fillRect((int) x[i], (int) y[i], size, size);
    }
}

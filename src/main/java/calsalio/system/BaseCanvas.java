package calsalio.system;

import calsalio.core.GameMain;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that owns the frame loop and the game state: 0 boot, 3 menus, 4 race.
 * nextState, when set, takes effect at the start of the next frame.
 */
public class BaseCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable
{
    public int state = 0;
    public int nextState = -1;
    private Thread thread = null;

    public BaseCanvas()
    {
        super(false);
        setFullScreenMode(true);
    }

    public int getScreenWidth()
    {
        return getWidth();
    }

    public int getScreenHeight()
    {
        return getHeight();
    }

    public Graphics getBuffer()
    {
        return getGraphics();
    }

    /**
     * Back to the menus; a pending switch is dropped.
     */
    public void reset()
    {
        state = 3;
        nextState = -1;
    }

    public void start()
    {
        thread = new Thread(this);
        thread.start();
    }

    public void stop()
    {
        thread = null;
    }

    /**
     * About 30 frames a second. A frame's time is capped at 0.1 s, so slow frames such as loading
     * do not make the game jump.
     */
    public void run()
    {
        long last = System.currentTimeMillis();
        while (thread == Thread.currentThread())
        {
            long now = System.currentTimeMillis();
            step(Math.min((now - last) / 1000.0f, 0.1f));
            last = now;
            long wait = 33 - (System.currentTimeMillis() - now);
            try
            {
                Thread.sleep(wait > 1 ? wait : 1);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    public void step(float seconds)
    {
        if (nextState >= 0)
        {
            state = nextState;
            nextState = -1;
        }
        GameMain.frame(seconds);
        flushGraphics();
    }

    protected void hideNotify()
    {
        GameMain.onPause();
    }
}

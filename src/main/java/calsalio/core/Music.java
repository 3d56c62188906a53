package calsalio.core;

import calsalio.system.ResourceLoader;
import calsalio.system.SoundState;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One music track, looped, and one sound effect at a time, through MMAPI. Nothing plays while
 * the sound is muted, and every playback failure is ignored.
 */
public class Music
{
    private static String track = null;
    private static Player music = null;
    private static Player effect = null;
    /**
     * The track should be playing; update starts it again after a failed or muted start.
     */
    private static boolean looping = false;

    /**
     * Starts a track from its beginning.
     */
    public static void play(String file)
    {
        stopAll();
        close(music);
        music = null;
        track = file;
        play();
    }

    /**
     * Resumes the current track if it is not playing.
     */
    public static void play()
    {
        looping = true;
        update();
    }

    /**
     * Keeps the current track playing while it should.
     */
    public static void update()
    {
        if (!looping || track == null || SoundState.mode == SoundState.MUTED)
            return;
        try
        {
            if (music == null)
            {
                music = Manager.createPlayer(ResourceLoader.open(track), "audio/midi");
                music.setLoopCount(-1);
            }
            if (music.getState() != Player.STARTED)
                music.start();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Plays effect id from /sound_id.wav; the listener is unused.
     */
    public static void play(int id, Object listener)
    {
        if (SoundState.mode == SoundState.MUTED)
            return;
        stop();
        try
        {
            effect = Manager.createPlayer(ResourceLoader.open("/sound_" + id + ".wav"), "audio/x-wav");
            effect.start();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Stops the sound effect; the music goes on.
     */
    public static void stop()
    {
        close(effect);
        effect = null;
    }

    public static void stopAll()
    {
        looping = false;
        stop();
        try
        {
            if (music != null)
                music.stop();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Stops everything and forgets the track.
     */
    public static void reset()
    {
        stopAll();
        close(music);
        music = null;
        track = null;
    }

    public static void enable()
    {
        if (SoundState.mode == SoundState.MUTED)
            SoundState.mode = SoundState.ENABLED;
    }

    public static void disable()
    {
        SoundState.mode = SoundState.MUTED;
        stopAll();
    }

    private static void close(Player player)
    {
        try
        {
            if (player != null)
                player.close();
        }
        catch (Exception e)
        {
        }
    }
}

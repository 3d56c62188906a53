/*
 * Keeps the achievement flags, a 10 by 3 by 3 medal table and three season trophy counts in
 * memory, and copies them to and from the "GameState" storage record. unlock only marks the state
 * changed; the flags reach storage at the next resetSession or the next save. record and addTrophy
 * save at once. load must read fields in the same order save writes them: 12 booleans, then 90
 * medal ints, then 3 trophy ints.
 */
package calsalio.core;

import calsalio.alpineski.SkiGame;
import calsalio.gui.CareerData;
import calsalio.system.Storage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's progress, kept in the "GameState" record: the 12 achievements, medals per country,
 * discipline and place, and season trophies per place.
 */
public class Progress
{
    /**
     * Indexed by achievement id 0 to 11.
     */
    private boolean[] unlocked = new boolean[12];
    /**
     * Indexed as medals[country][discipline][place], with ranges 0 to 9, 0 to 2 and 0 to 2.
     */
    private int[][][] medals = new int[10][3][3];
    private int[][] trophyCounts = new int[1][3];
    /**
     * Set by a new unlock and cleared only by a save that completes.
     */
    private boolean changed = false;

    public boolean isUnlocked(int achievement)
    {
        return unlocked[achievement];
    }

    /**
     * A new unlock shows its popup at once; it is stored when the run ends. Unlocking ids 0 to 10
     * unlocks 11.
     */
    public void unlock(int achievement)
    {
        if (!unlocked[achievement])
        {
            unlocked[achievement] = true;
            changed = true;
            GameMain.popup.enqueue(achievement);
            boolean legend = true;
            // Once 0 to 10 are set, unlock(11) runs; its own check calls unlock(11) once more,
            // which stops because 11 is already set.
            for (int i = 0; i < 11; i++)
                legend &= unlocked[i];
            if (legend) unlock(11);
        }
    }

    /**
     * A run starts: what the last one unlocked is stored.
     */
    public void resetSession()
    {
        if (changed)
            save();
    }

    public void record(int country, int discipline, int place)
    {
        medals[country][discipline][place]++;
        // Achievement 1 needs at least one medal, in any country and place, in each of the three
        // disciplines; a second medal changes nothing because unlock ignores ids already set.
        boolean allRounder = true;
        for (int d = 0; d < 3; d++)
        {
            int held = 0;
            for (int c = 0; c < 10; c++)
                for (int p = 0; p < 3; p++)
                    held += medals[c][d][p];
            allRounder &= held > 0;
        }
        if (allRounder) unlock(1);
        // Saving here also stores any unlocks still pending.
        save();
    }

    public int getMedalCount(int country, int discipline, int place)
    {
        return medals[country][discipline][place];
    }

    public void addTrophy(int place)
    {
        // Only row 0 exists, so place must be 0 to 2.
        trophyCounts[0][place]++;
        save();
    }

    /**
     * Set 0 holds the season trophies.
     */
    public int getCount(int set, int place)
    {
        return trophyCounts[set][place];
    }

    /**
     * Clears the whole player profile: this progress, the best results and the career.
     */
    public void reset()
    {
        // Only memory is cleared; the GameState record keeps the old values until the next save.
        unlocked = new boolean[12];
        medals = new int[10][3][3];
        trophyCounts = new int[1][3];
        changed = false;
        GameMain.trackResults.resetResults();
        CareerData.reset();
        SkiGame.instance.getMissions().reset();
    }

    public void save()
    {
        Storage storage = Storage.openForWrite("GameState");
        try
        {
            // If a write or close throws, the exception is swallowed and changed stays true, so
            // resetSession tries again later.
            DataOutputStream out = storage.getOutputStream();
            for (int i = 0; i < 12; i++)
                out.writeBoolean(unlocked[i]);
            for (int c = 0; c < 10; c++)
                for (int d = 0; d < 3; d++)
                    for (int p = 0; p < 3; p++)
                        out.writeInt(medals[c][d][p]);
            for (int p = 0; p < 3; p++)
                out.writeInt(trophyCounts[0][p]);
            storage.close();
            changed = false;
        }
        catch (IOException e)
        {
        }
    }

    public void load()
    {
        // With no record the stream is null and every field keeps its current value; an
        // IOException partway leaves the fields read so far overwritten and the rest as they were.
        DataInputStream in = Storage.openForRead("GameState").getInputStream();
        try
        {
            if (in == null)
                return;
            for (int i = 0; i < 12; i++)
                unlocked[i] = in.readBoolean();
            for (int c = 0; c < 10; c++)
                for (int d = 0; d < 3; d++)
                    for (int p = 0; p < 3; p++)
                        medals[c][d][p] = in.readInt();
            for (int p = 0; p < 3; p++)
                trophyCounts[0][p] = in.readInt();
        }
        catch (IOException e)
        {
        }
    }
}

/*
 * Keeps, for 30 tracks, the ten best results each (name, time, checked flag) and an unlock flag
 * per track, and writes both to the "BestResults" store. Tracks come in groups of three per
 * country, so country c owns tracks 3c to 3c+2 and unlocking works on whole groups. save writes
 * the 30 flags and then, for each track, a count and its records; load reads the same order, so
 * the two must change together. resetResults clears all and unlocks country 0.
 */
package calsalio.gui;

import calsalio.system.Storage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class TrackResults
{

    public int currentTrack;
    /**
     * One flag per track; unlockCountry sets three in a row and isUnlocked reads only the first of
     * them.
     */
    public boolean unlocked[] = new boolean[30];
    /**
     * Text key of the country for each of the 30 tracks; track t uses the key of country t / 3.
     */
    public static final String countryKeys[] = {
		"ID_TRACK_COUNTRY_0", "ID_TRACK_COUNTRY_0", "ID_TRACK_COUNTRY_0", 
		"ID_TRACK_COUNTRY_1", "ID_TRACK_COUNTRY_1", "ID_TRACK_COUNTRY_1", 
		"ID_TRACK_COUNTRY_2", "ID_TRACK_COUNTRY_2", "ID_TRACK_COUNTRY_2", 
		"ID_TRACK_COUNTRY_3", "ID_TRACK_COUNTRY_3", "ID_TRACK_COUNTRY_3", 
		"ID_TRACK_COUNTRY_4", "ID_TRACK_COUNTRY_4", "ID_TRACK_COUNTRY_4", 
		"ID_TRACK_COUNTRY_5", "ID_TRACK_COUNTRY_5", "ID_TRACK_COUNTRY_5", 
		"ID_TRACK_COUNTRY_6", "ID_TRACK_COUNTRY_6", "ID_TRACK_COUNTRY_6", 
		"ID_TRACK_COUNTRY_7", "ID_TRACK_COUNTRY_7", "ID_TRACK_COUNTRY_7", 
		"ID_TRACK_COUNTRY_8", "ID_TRACK_COUNTRY_8", "ID_TRACK_COUNTRY_8", 
		"ID_TRACK_COUNTRY_9", "ID_TRACK_COUNTRY_9", "ID_TRACK_COUNTRY_9"
	};
    /**
     * One stored time; write and read use the same field order, which the stored data depends on.
     */
    public static class Result
    {

        public String name;
        public long time;
        public boolean checked;

        public void write(DataOutputStream dout)throws IOException
        {
            dout.writeUTF(name);
            dout.writeLong(time);
            dout.writeBoolean(checked);
        }

        public void read(DataInputStream din)throws IOException
        {
            name = din.readUTF();
            time = din.readLong();
            checked = din.readBoolean();
        }

        public Result()
        {
            checked = false;
        }
    }

    /**
     * Starts with an empty list per track; no country is unlocked until resetResults,
     * unlockCountry or a load sets flags.
     */
    public TrackResults()
    {
        results = new Vector[30];
        for (int i = 0; i < 30; i++)
            results[i] = new Vector();

    }

    /**
     * Country 2 sets tracks 6, 7 and 8; a country above 9 runs past the 30-entry array and throws.
     */
    public void unlockCountry(int country)
    {
        unlocked[country * 3] = true;
        unlocked[country * 3 + 1] = true;
        unlocked[country * 3 + 2] = true;
    }

    public boolean isUnlocked(int country)
    {
        return unlocked[country * 3];
    }

    public void resetResults()
    {
        int i;
        for (i = 0; i < 30; i++)
            results[i] = new Vector();

        for (i = 0; i < 30; i++)
            unlocked[i] = false;

        unlockCountry(0);
    }

    public void unlockAll()
    {
        for (int i = 0; i < 10; i++)
            unlockCountry(i);

    }

    /**
     * Reads a count and that many records for each of the 30 tracks in turn; an IOException is
     * printed and leaves the tracks already read replaced and the rest as they were, apart from
     * the one being read.
     */
    public void readResults(DataInputStream din)
    {
        try
        {
            for (int i = 0; i < 30; i++)
            {
                int records = din.readInt();
                results[i] = new Vector();
                for (int r = 0; r < records; r++)
                {
                    Result r1 = new Result();
                    r1.read(din);
                    results[i].addElement(r1);
                }

            }

        }
        catch (IOException ex)
        {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }

    /**
     * The new result starts with checked false.
     */
    public boolean addResult(int track, String name, long time)
    {
        Result r = new Result();
        r.name = name;
        r.time = time;
        return insertResult(track, r);
    }

    /**
     * The list is kept in ascending time order. A new time goes before the first strictly slower
     * entry, so ties go after it. Returns true only when the result was placed ahead of an
     * existing one; into a list of fewer than ten it is added at the end but false is returned.
     */
    public boolean insertResult(int track, Result resultItem)
    {
        // Example: for times 50 and 60, a time of 55 stops at index 1, is inserted there and true
        // is returned; a time of 70 is appended with false.
        boolean result = false;
        Vector v = results[track];  //vector of results on this track
        int toInsert = 0;
        for (toInsert = 0; toInsert < v.size(); toInsert++)
        {
            Result record = (Result)v.elementAt(toInsert);
            if (resultItem.time < record.time)
            {
                result = true;
                break;
            }
        }

        System.out.println("Ok, the result is good enough: track:" + track + " " + resultItem.time + " " + resultItem.name);
        if (result || v.size() < 10)
            v.insertElementAt(resultItem, toInsert);
        // An insert into a full list of ten makes eleven, and the slowest is dropped.
        if (v.size() > 10)
            v.setSize(10);    //keep only the ten best results
        return result;
    }

    public void resetAndSave()
    {
        resetResults();
        save();
    }

    /**
     * The stream is closed only after every write has succeeded; an IOException returns at once.
     */
    public void save()
    {
        int i;
        Storage file = Storage.openForWrite("BestResults");
        try
        {
            DataOutputStream dout = file.getOutputStream();

            writeUnlocked(dout);
            for (i = 0; i < 30; i++)
            {
                int records = results[i].size();
                dout.writeInt(records);
                for (int r = 0; r < records; r++)
                    ((Result)results[i].elementAt(r)).write(dout);

            }

            file.close();
        }
        catch (IOException ex)
        {
            return;
        }
    }

    /**
     * Nothing is changed when the stream is null or has no bytes, so a first run keeps the state
     * already in memory.
     */
    public void load()
    {
        Storage file = Storage.openForRead("BestResults");
        try
        {
            DataInputStream din = file.getInputStream();
            if (din != null && din.available() > 0)
            {
                readUnlocked(din);
                readResults(din);

            }
            file.close();
        }
        catch (IOException ex)
        {
            return;
        }
    }

    private void readUnlocked(DataInputStream din)throws IOException
    {
        for (int i = 0; i < 30; i++)
            unlocked[i] = din.readBoolean();

    }

    private void writeUnlocked(DataOutputStream dout)throws IOException
    {
        for (int i = 0; i < 30; i++)
            dout.writeBoolean(unlocked[i]);

    }

    /**
     * One Vector of Result per track, in ascending time, at most ten each after insertResult.
     */
    public Vector results[];
}

package calsalio.alpineski;

import calsalio.core.DataTable;
import java.util.Vector;

/**
 * The tracks, three disciplines for each of the ten countries.
 */
public class TrackDb
{
    private Vector tracks = new Vector();

    public void load(String fname)
    {
        DataTable table = new DataTable();
        table.load(fname);
        for (int row = 1; row < table.getRowCount(); row++)
        {
            TrackInfo t = new TrackInfo();
            t.trackIndex = table.getInt(row, "COUNTRY");
            t.discipline = table.getInt(row, "DISCIPLINE");
            t.trackFile = table.getCell(row, table.findColumn(0, "MAP_FILE"));
            t.fastTime = table.getInt(row, "FAST_TIME");
            t.slowTime = table.getInt(row, "SLOW_TIME");
            t.timeLimit = table.getInt(row, "TIME_LIMIT");
            t.recordTime = table.getInt(row, "RECORD_TIME");
            t.recordScore = table.getInt(row, "RECORD_SCORE");
            tracks.addElement(t);
        }
    }

    /**
     * Null when the country has no such track.
     */
    public TrackInfo getTrackInfo(int country, int discipline)
    {
        for (int i = 0; i < tracks.size(); i++)
        {
            TrackInfo t = (TrackInfo) tracks.elementAt(i);
            if (t.trackIndex == country && t.discipline == discipline)
                return t;
        }
        return null;
    }

    /**
     * The track's number among all 30, as the best results count them.
     */
    public int trackKey(int country, int discipline)
    {
        return 3 * country + discipline;
    }
}

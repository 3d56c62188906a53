package calsalio.alpineski;

import calsalio.core.DataTable;
import java.util.Vector;

/**
 * The career: its races in season order, the race being run, the stage (the next race), the
 * score and the player's nationality.
 */
public class MissionDb
{
    public int league, stage, score, nationality;
    public int activeIndex = -1;
    private Vector missions = new Vector();

    /**
     * Needs the tracks loaded.
     */
    public void load(String fname)
    {
        DataTable table = new DataTable();
        table.load(fname);
        for (int row = 1; row < table.getRowCount(); row++)
        {
            Mission m = new Mission();
            m.race = SkiGame.instance.getTracks().getTrackInfo(table.getInt(row, "COUNTRY"), table.getInt(row, "DISCIPLINE"));
            m.placePoints[0] = table.getInt(row, "POINTS_1");
            m.placePoints[1] = table.getInt(row, "POINTS_2");
            m.placePoints[2] = table.getInt(row, "POINTS_3");
            m.placePoints[3] = table.getInt(row, "POINTS_REST");
            missions.addElement(m);
        }
    }

    public int count()
    {
        return missions.size();
    }

    /**
     * Null past the last race.
     */
    public Mission get(int index)
    {
        return index >= 0 && index < missions.size() ? (Mission) missions.elementAt(index) : null;
    }

    /**
     * The race being run, or null.
     */
    public Mission getActive()
    {
        return get(activeIndex);
    }

    public void selectMission(int index)
    {
        activeIndex = index;
    }

    public void resetProgress()
    {
        league = stage = score = 0;
        activeIndex = -1;
    }

    public void resetPlayer()
    {
        nationality = 0;
    }

    public void reset()
    {
        resetProgress();
        resetPlayer();
    }
}

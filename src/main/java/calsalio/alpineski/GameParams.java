package calsalio.alpineski;

import calsalio.core.DataTable;

/**
 * Race rules from row 1 of the table: the penalty in ms for each missed gate and the factor from
 * score to points. They go to Skier's statics, which keep their defaults without the file.
 */
public class GameParams
{
    public void load(String fname)
    {
        DataTable t = new DataTable();
        t.load(fname);
        if (t.getRowCount() < 2)
            return;
        Skier.crashPenalty = t.getInt(1, "CRASH_PENALTY");
        Skier.speedStep = t.getFloat(1, "SPEED_STEP");
    }
}

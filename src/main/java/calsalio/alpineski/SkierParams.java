/*
 * Reads the skier handling table into one SkierConfig per discipline index, taken from data rows 1
 * to 3 in order; getParams then hands out the config for a discipline.
 */
package calsalio.alpineski;

import calsalio.core.DataTable;

/**
 * One SkierConfig per discipline, rows 1 to 3 of the table.
 */
public class SkierParams
{
    /**
     * Indexed by discipline as TrackInfo numbers them; a slot stays null when the table has no row
     * for it.
     */
    private SkierConfig[] configs = new SkierConfig[3];

    public void load(String fname)
    {
        DataTable t = new DataTable();
        t.load(fname);
        // Stops after three configs or at the last row: a header plus two data rows fills slots 0
        // and 1 only.
        for (int i = 0; i < 3 && i + 1 < t.getRowCount(); i++)
        {
            SkierConfig c = new SkierConfig();
            c.steerRate = t.getFloat(i + 1, "STEER_RATE");
            c.steerRecovery = t.getFloat(i + 1, "STEER_RECOVERY");
            c.turnDuration = t.getFloat(i + 1, "TURN_DURATION");
            c.minSpeedFactor = t.getFloat(i + 1, "MIN_SPEED_FACTOR");
            c.accelRate = t.getFloat(i + 1, "ACCEL_RATE");
            c.brakeSpeed = t.getFloat(i + 1, "BRAKE_SPEED");
            c.minSpeed = t.getFloat(i + 1, "MIN_SPEED");
            c.baseSpeed = t.getFloat(i + 1, "BASE_SPEED");
            c.jumpSpeed = t.getFloat(i + 1, "JUMP_SPEED");
            c.maxSpeed = t.getFloat(i + 1, "MAX_SPEED");
            c.brakeDecel = t.getFloat(i + 1, "BRAKE_DECEL");
            c.jumpDistance = t.getFloat(i + 1, "JUMP_DISTANCE");
            c.slideDistance = t.getFloat(i + 1, "SLIDE_DISTANCE");
            configs[i] = c;
        }
    }

    public SkierConfig getParams(int discipline)
    {
        // A discipline outside 0 to 2 throws; one without a row returns null.
        return configs[discipline];
    }
}

/*
 * Holds three x/y/z float triples plus eight int flags, with every flag starting at -1. addDelta
 * adds an Upgrade's skierParams row by row. write and read use the same layout: nine floats in
 * index order, x, y and z for each index, followed by every flag. read therefore expects exactly
 * what write produced.
 */
package calsalio.gui;

import calsalio.alpineski.Upgrade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MotionState
{
    public float[] xs = new float[3];
    public float[] ys = new float[3];
    public float[] zs = new float[3];

    public int[] flags = {-1, -1, -1, -1, -1, -1, -1, -1};
    
    /**
     * The first argument fills xs, the second ys and the third zs, for all three indices.
     */
    public MotionState(float y, float z, float x)
    {
        for (int i = 0; i < 3; i++)
        {
            xs[i] = y;
            ys[i] = z;
            zs[i] = x;
        }
    }

    /**
     * skierParams needs at least three rows of at least three values; row i is added to triple i.
     */
    public void addDelta(Upgrade u)
    {
        for (int i = 0; i < 3; i++)
        {
            xs[i] += u.skierParams[i][0];
            ys[i] += u.skierParams[i][1];
            zs[i] += u.skierParams[i][2];
        }
    }

    public void write(DataOutputStream w) throws IOException 
    {
        for (int i = 0; i < 3; i++)
        {
            w.writeFloat(xs[i]);
            w.writeFloat(ys[i]);
            w.writeFloat(zs[i]);
        }

        // With eight flags the record is 9 floats times 4 bytes plus 8 ints times 4 bytes, which
        // is 68 bytes.
        for (int i = 0; i < flags.length; i++)
        {
            w.writeInt(flags[i]);
        }
    }

    public void read(DataInputStream r) throws IOException
    {
        for (int i = 0; i < 3; i++)
        {
            xs[i] = r.readFloat();
            ys[i] = r.readFloat();
            zs[i] = r.readFloat();
        }

        for (int i = 0; i < flags.length; i++)
        {
            flags[i] = r.readInt();
        }
    }

}

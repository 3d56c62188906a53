/*
 * Reads and writes a whole record store as a single record. A write Storage collects data in
 * memory and stores it only on close, replacing record 1. A read Storage loads record 1 at once,
 * and its stream stays null when there is nothing to read.
 */
package calsalio.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.rms.RecordStore;

/**
 * One record store holding one record. Writing is buffered and stored on close.
 */
public class Storage
{
    private String name;
    /**
     * A write Storage has buffer and out set; a read Storage has only in set.
     */
    private ByteArrayOutputStream buffer = null;
    private DataOutputStream out = null;
    private DataInputStream in = null;

    public static Storage openForWrite(String name)
    {
        Storage s = new Storage();
        s.name = name;
        s.buffer = new ByteArrayOutputStream();
        s.out = new DataOutputStream(s.buffer);
        return s;
    }

    /**
     * The input stream stays null when the store or its record is missing.
     */
    public static Storage openForRead(String name)
    {
        Storage s = new Storage();
        s.name = name;
        try
        {
            // Passing false means a missing store is not created; the exception it raises is
            // swallowed below, leaving in as null.
            RecordStore rs = RecordStore.openRecordStore(name, false);
            // Only record 1 is read.
            if (rs.getNumRecords() > 0)
                s.in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
        }
        return s;
    }

    /**
     * Deletes the store; a missing one is no error.
     */
    public static void delete(String name)
    {
        try
        {
            RecordStore.deleteRecordStore(name);
        }
        catch (Exception e)
        {
        }
    }

    public DataOutputStream getOutputStream()
    {
        return out;
    }

    public DataInputStream getInputStream()
    {
        return in;
    }

    public void close() throws IOException
    {
        // Closing a read Storage does nothing.
        if (out == null)
            return;
        out.flush();
        byte[] data = buffer.toByteArray();
        try
        {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            // An empty store gets the data as a new record, which in a new store is record 1;
            // otherwise record 1 is overwritten.
            if (rs.getNumRecords() == 0)
                rs.addRecord(data, 0, data.length);
            else
                rs.setRecord(1, data, 0, data.length);
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            // Record store failures reach the caller as an IOException carrying the original
            // message.
            throw new IOException(e.toString());
        }
    }
}

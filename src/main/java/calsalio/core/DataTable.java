package calsalio.core;

import java.io.InputStream;
import java.util.Vector;

/**
 * A text table: one row a line, cells separated by ';' and trimmed, empty lines skipped. Row 0
 * holds the column names. A missing file gives no rows.
 */
public class DataTable
{
    private Vector rows = new Vector();

    public void load(String fname)
    {
        rows.removeAllElements();
        try
        {
            InputStream in = calsalio.system.ResourceLoader.open(fname);
            StringBuffer line = new StringBuffer();
            int c;
            do
            {
                c = in.read();
                if (c == '\n' || c == -1)
                {
                    addRow(line.toString().trim());
                    line.setLength(0);
                }
                else
                    line.append((char) c);
            }
            while (c != -1);
            in.close();
        }
        catch (Exception e)
        {
        }
    }

    private void addRow(String line)
    {
        if (line.length() == 0)
            return;
        Vector cells = new Vector();
        int start = 0;
        for (int i = line.indexOf(';'); i >= 0; i = line.indexOf(';', start))
        {
            cells.addElement(line.substring(start, i).trim());
            start = i + 1;
        }
        cells.addElement(line.substring(start).trim());
        rows.addElement(cells);
    }

    public int getRowCount()
    {
        return rows.size();
    }

    /**
     * Returns -1 when the row has no such cell.
     */
    public int findColumn(int row, String name)
    {
        return ((Vector) rows.elementAt(row)).indexOf(name);
    }

    public String getCell(int row, int col)
    {
        return (String) ((Vector) rows.elementAt(row)).elementAt(col);
    }

    /**
     * The cell of the named column; throws when the column or the number is missing.
     */
    public int getInt(int row, String column)
    {
        return Integer.parseInt(getCell(row, findColumn(0, column)));
    }

    public float getFloat(int row, String column)
    {
        return Float.parseFloat(getCell(row, findColumn(0, column)));
    }
}

package calsalio.graphic2d;

import calsalio.core.DataTable;

/**
 * Cuts the sprites of a pack out of its atlas and registers each under "/" + name, so
 * ImageLoader.load finds them. The index is a DataTable with the columns NAME, X, Y, W and H in
 * world units, that is atlas pixels times packScale. A missing index or atlas loads nothing.
 */
public class SpritePackLoader
{
    /**
     * World units per atlas pixel of the packs loaded next.
     */
    public static int packScale = 1;

    private javax.microedition.lcdui.Image atlas = null;

    public void load(String indexFile, String atlasFile)
    {
        DataTable index = new DataTable();
        index.load(indexFile);
        if (index.getRowCount() < 2)
            return;
        try
        {
            atlas = javax.microedition.lcdui.Image.createImage(atlasFile);
        }
        catch (Exception e)
        {
            return;
        }
        for (int row = 1; row < index.getRowCount(); row++)
        {
            int x = index.getInt(row, "X") / packScale;
            int y = index.getInt(row, "Y") / packScale;
            int w = index.getInt(row, "W") / packScale;
            int h = index.getInt(row, "H") / packScale;
            ImageLoader.register("/" + index.getCell(row, index.findColumn(0, "NAME")),
                    new Image(javax.microedition.lcdui.Image.createImage(atlas, x, y, w, h, 0)));
        }
    }

    public void flush()
    {
        atlas = null;
    }
}

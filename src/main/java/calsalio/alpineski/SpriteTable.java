package calsalio.alpineski;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The sprites of the map being read, by id: a count, then per sprite its texture name, world
 * width and height and whether it is mirrored.
 */
public class SpriteTable
{
    private static SpriteInfo[] sprites = new SpriteInfo[0];

    public static void clear()
    {
        sprites = new SpriteInfo[0];
    }

    public static void load(DataInputStream stream) throws IOException
    {
        sprites = new SpriteInfo[stream.readInt()];
        for (int i = 0; i < sprites.length; i++)
        {
            sprites[i] = new SpriteInfo();
            sprites[i].textureName = stream.readUTF();
            sprites[i].width = stream.readInt();
            sprites[i].height = stream.readInt();
            sprites[i].flipped = stream.readBoolean();
        }
    }

    /**
     * Null for an unknown id.
     */
    public static SpriteInfo get(int id)
    {
        return id >= 0 && id < sprites.length ? sprites[id] : null;
    }
}

package calsalio.graphic2d;

import java.util.Hashtable;

/**
 * Loads images by resource path and keeps them in a cache, which sprite packs also fill. Every
 * load returns null instead of throwing when the image is missing.
 */
public class ImageLoader
{
    private static Hashtable cache = new Hashtable();

    public static Image load(String path)
    {
        Image image = (Image) cache.get(path);
        if (image == null)
        {
            try
            {
                image = new Image(javax.microedition.lcdui.Image.createImage(path));
                cache.put(path, image);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return image;
    }

    /**
     * The size and the two objects are ignored; every caller passes 0, 0, null, null.
     */
    public static Image load(String path, int width, int height, Object a, Object b)
    {
        return load(path);
    }

    public static Image loadImage(String path)
    {
        return load(path);
    }

    public static Image loadImage(String path, int width, int height, Object a, Object b)
    {
        return load(path);
    }

    public static void unload(Image image)
    {
        java.util.Enumeration keys = cache.keys();
        while (keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            if (cache.get(key) == image)
                cache.remove(key);
        }
    }

    static void register(String path, Image image)
    {
        cache.put(path, image);
    }
}

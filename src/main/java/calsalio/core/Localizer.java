package calsalio.core;

/**
 * Looks texts up in GameMain.texts, whichever table is loaded now. The three names are the ones
 * the screens use.
 */
public class Localizer
{
    public String get(int language, String key)
    {
        return GameMain.texts.get(language, key);
    }

    public String getText(int language, String key)
    {
        return get(language, key);
    }

    public String getString(int language, String key)
    {
        return get(language, key);
    }
}

package calsalio.system;

import calsalio.graphic2d.Image;

/**
 * Other names for images that Assets loads; set when this class is first used, after
 * Assets.load.
 */
public class UiAssets extends Assets
{
    public static Image topBar = header;
    public static Image selectButton = okIcon, selectButtonHighlight = okIconActive;
    public static Image backButtonHighlight = backIconActive;
}

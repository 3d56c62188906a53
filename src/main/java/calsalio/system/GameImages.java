package calsalio.system;

import calsalio.graphic2d.Image;

/**
 * Other names for images that Assets loads; set when this class is first used, after
 * Assets.load.
 */
public class GameImages extends Assets
{
    public static Image topBar = header;
    public static Image softkeyLeft = okIcon, softkeyRight = okIconActive;
    public static Image navLeftIcon = backIcon, navRightIcon = backIconActive;
    public static Image arrowLeftPressed = arrowLeftActive, arrowRightPressed = arrowRightActive;
}

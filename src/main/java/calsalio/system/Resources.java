package calsalio.system;

import calsalio.graphic2d.Image;

/**
 * Other names for images that Assets loads; set when this class is first used, after
 * Assets.load.
 */
public class Resources extends Assets
{
    public static Image topBar = header;
    public static Image leftSoftkey = okIcon, rightSoftkey = okIconActive, yesIcon = okIconActive;
    public static Image buttonImage = evenItemFocused, buttonPressedImage = evenItem;
    public static Image yesButtonImage = oddItemFocused, yesButtonPressedImage = oddItem;
    public static Image flagPanel = nationalityPanel;
    public static Image leftArrow = arrowLeft, leftArrowPressed = arrowLeftActive;
    public static Image rightArrow = arrowRight, rightArrowPressed = arrowRightActive;
}

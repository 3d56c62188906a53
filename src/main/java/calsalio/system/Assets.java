/*
 * Loads all menu and race images into static fields. load must run before any screen reads them,
 * because until then they are null. Each image comes from a root resource named after it with a
 * .png extension, and numbered sets come from one prefix plus the indexes 0 up to the count.
 */
package calsalio.system;

import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;

/**
 * Loads every menu image once.
 */
public class Assets
{
    public static Image topBar, bottomBar;
    public static Image[] frameTiles, frameParts;
    public static Image panel, selectionImage;
    public static Image evenItem, evenItemFocused, oddItem, oddItemFocused;
    public static Image arrowUpImage, arrowUpFocusedImage, arrowDownImage, arrowDownFocusedImage;
    public static Image arrowLeft, arrowLeftActive, arrowRight, arrowRightActive;
    /**
     * Idle and pressed touch arrows of the race.
     */
    public static Image[] leftArrow, rightArrow;
    public static Image okIcon, okIconActive, backIcon, backIconActive, cancelIcon, cancelIconActive;
    public static Image pauseButton, pauseButtonPressed, choiceButton, choiceButtonFocused;
    public static Image infoPanel, mapMarker, nationalityPanel, flagFrame, medalRowIcon, medalSlot;
    public static Image[] raceTypeIcons, flags, medalIcons, medalRowBackgrounds;
    public static Image[] trophyIcons, achievementIcons;
    public static Image loadingArt, statsPanel, cashBadge, powerIcon, agilityIcon, speedIcon;
    public static Image barEmpty, barFill, barUpgrade, levelPipOn, levelPipOff;
    public static Image slotBar, slotActive, slotFocus, slotInactive;
    public static Image[] upgradeIcons;

    public static void load()
    {
        topBar = image("header");
        bottomBar = image("footer");
        // Nine tiles, frame_0 to frame_8; FrameInsets takes its inset sizes from tile 0.
        frameTiles = images("frame_", 9);
        // Left, middle and right parts of a label, in that order; NameEntryScreen uses the height
        // of part 0.
        frameParts = new Image[] {image("label_left"), image("label_mid"), image("label_right")};
        panel = image("panel");
        selectionImage = image("selection");
        evenItemFocused = image("item_even");
        evenItem = image("item_even_sel");
        oddItemFocused = image("item_odd");
        oddItem = image("item_odd_sel");
        arrowUpImage = image("arrow_up");
        arrowUpFocusedImage = image("arrow_up_focus");
        arrowDownImage = image("arrow_down");
        arrowDownFocusedImage = image("arrow_down_focus");
        arrowLeft = image("arrow_left");
        arrowLeftActive = image("arrow_left_focus");
        arrowRight = image("arrow_right");
        arrowRightActive = image("arrow_right_focus");
        // Each touch arrow pair reuses the menu arrows already loaded: index 0 is the idle image
        // and index 1 the pressed one.
        leftArrow = new Image[] {arrowLeft, arrowLeftActive};
        rightArrow = new Image[] {arrowRight, arrowRightActive};
        okIcon = image("btn_ok");
        okIconActive = image("btn_ok_focus");
        backIcon = image("btn_back");
        backIconActive = image("btn_back_focus");
        cancelIcon = image("btn_cancel");
        cancelIconActive = image("btn_cancel_focus");
        pauseButton = image("btn_pause");
        pauseButtonPressed = image("btn_pause_focus");
        choiceButton = image("choice");
        choiceButtonFocused = image("choice_focus");
        raceTypeIcons = images("race_type_", 3);
        infoPanel = image("info_panel");
        mapMarker = image("map_marker");
        nationalityPanel = image("nationality_panel");
        flagFrame = image("flag_frame");
        // Thirty flags, flag_0 to flag_29.
        flags = images("flag_", 30);
        // Index 0 is gold, 1 silver and 2 bronze.
        medalIcons = new Image[] {image("gold_medal"), image("silver_medal"), image("bronze_medal")};
        medalRowIcon = image("medal_row_icon");
        medalRowBackgrounds = images("medal_row_", 3);
        medalSlot = image("medal_slot");
        trophyIcons = images("trophy_", 3);
        // Index 0 is the unlocked achievement icon and index 1 the locked one.
        achievementIcons = new Image[] {image("achievement_unlocked"), image("achievement_locked")};
        loadingArt = image("loading_art");
        statsPanel = image("stats_panel");
        cashBadge = image("cash_badge");
        powerIcon = image("icon_power");
        agilityIcon = image("icon_agility");
        speedIcon = image("icon_speed");
        barEmpty = image("bar_empty");
        barFill = image("bar_fill");
        barUpgrade = image("bar_upgrade");
        levelPipOn = image("pip_on");
        levelPipOff = image("pip_off");
        slotBar = image("slot_bar");
        slotActive = image("slot");
        slotFocus = image("slot_focus");
        slotInactive = image("slot_off");
        upgradeIcons = images("upgrade_", 5);
    }

    private static Image image(String name)
    {
        // For example, "arrow_up" loads "/arrow_up.png".
        return ImageLoader.load("/" + name + ".png");
    }

    private static Image[] images(String prefix, int count)
    {
        Image[] list = new Image[count];
        // For example, images("trophy_", 3) loads trophy_0, trophy_1 and trophy_2.
        for (int i = 0; i < count; i++)
            list[i] = image(prefix + i);
        return list;
    }
}

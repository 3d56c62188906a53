/*
 * Lets the player pick one of three race types for the chosen country before a race starts. The
 * constructor lays out three choice buttons, ids 200 to 202, in a row under the country view. The
 * static raceType tracks the highlighted one, and RaceResultsScreen passes it on when recording
 * trophies. Forward and back presses cycle raceType and move the clicked state to the matching
 * button, and widget activation reads raceType back from whichever button is clicked. OK counts
 * down trial races before GameMain.startRace.
 */
package calsalio.gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.Button;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextFrame;
import calsalio.core_gui.Widget;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;
import calsalio.system.Layout;

public class TrackChooser extends LogoScreen
{
    /**
     * activateWidget matches ids 100 and 101 as literals. The race-type buttons are numbered 200
     * plus their raceType.
     */
    private final int acceptButtonId = 100;
    private final int cancelButtonId = 101;
    private final int raceMarker1ButtonId = 200;
    private final int raceMarker2ButtonId = 201;
    private final int raceMarker3ButtonId = 202;
    public int countryIndex = 0;
    private Image countryFlag = null;
    public static int raceType = 0;
    private Image titleBar = null;
    private Image centerMarker = null;
    private Image backgroundImage = null;
    /**
     * Text keys indexed by raceType; update looks up the current one every frame.
     */
    public static String[] raceTypeKeys = new String[]{"RACE_TYPE_GIANT", "RACE_TYPE_SLALOM", "RACE_TYPE_DOWNHILL"};

    public TrackChooser(int countryIdx)
    {
        this.countryIndex = countryIdx;

        // countryIdx must be a valid index into CountrySelectScreen.countryMapPaths.
        this.countryFlag = ImageLoader.loadImage(CountrySelectScreen.countryMapPaths[countryIdx]);
        this.titleBar = ImageLoader.loadImage("/yellow_bar.png");
        this.backgroundImage = ImageLoader.loadImage("/bg.png");
        this.centerMarker = ImageLoader.loadImage("/light_blue_bar.png");
        this.setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
        this.setTitle(GameMain.texts.get(OptionsMenu.language, "ID_CHOOSE_TRACK"));
        TrackChooser.raceType = 0;
        // gap is one twentieth of a button width, and the three buttons sit side by side around
        // the screen centre. With 40-pixel buttons on a 240-pixel screen, gap is 2 and the buttons
        // start at x 58, 100 and 142.
        int buttonWidth = Assets.choiceButton.getWidth();
        int gap = buttonWidth / 20;
        int groupWidth = buttonWidth + gap + buttonWidth / 2;
        int centerY = GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.infoPanel.getHeight() / 2;
        int right = GameMain.screenWidth / 2 + groupWidth;
        int countryY = centerY - Assets.mapMarker.getHeight() / 2 - this.titleBar.getHeight();
        // The row's centre sits one title-bar height above the middle of the info panel, which
        // rests on the bottom bar.
        int modeButtonY = GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.infoPanel.getHeight() / 2 - this.titleBar.getHeight();
        int leftButtonX = GameMain.screenWidth / 2 - buttonWidth / 2 - gap - Assets.choiceButton.getWidth();
        int leftButtonY = modeButtonY - Assets.choiceButton.getHeight() / 2;
        // Button 200 shows icon 2, 201 shows icon 1 and 202 shows icon 0, so the icon order runs
        // opposite to the ids.
        Widget prevButton = new Button(leftButtonX, leftButtonY, Assets.choiceButton, Assets.choiceButtonFocused, Assets.choiceButton, 200);
        prevButton.setOverlay(Assets.raceTypeIcons[2]);
        this.addWidget(prevButton);
        int centerButtonX = GameMain.screenWidth / 2 - Assets.choiceButton.getWidth() / 2;
        int centerButtonY = modeButtonY - Assets.choiceButton.getHeight() / 2;
        Widget centerButton = new Button(centerButtonX, centerButtonY, Assets.choiceButton, Assets.choiceButtonFocused, Assets.choiceButton, 201);
        centerButton.setOverlay(Assets.raceTypeIcons[1]);
        this.addWidget(centerButton);
        int rightButtonX = GameMain.screenWidth / 2 + buttonWidth / 2 + gap;
        int rightButtonY = modeButtonY - Assets.choiceButton.getHeight() / 2;
        Widget rightButton = new Button(rightButtonX, rightButtonY, Assets.choiceButton, Assets.choiceButtonFocused, Assets.choiceButton, 202);
        rightButton.setOverlay(Assets.raceTypeIcons[0]);
        this.addWidget(rightButton);
        // raceType starts at 0, and clearClicked(true) is applied to button 200 so the highlight
        // matches.
        TrackChooser.raceType = 0;
        this.findWidget(200).clearClicked(true);
    }

    @Override
    public void onShow()
    {
        this.innerLeft = Layout.marginLeft;
        this.innerWidth = this.contentWidth - Layout.marginLeft - Layout.marginRight;
        this.innerTop = Layout.marginTop;
        this.contentSpan = this.contentHeight - Layout.marginTop - Layout.marginBottom;
    }

    @Override
    public void update()
    {
        // The anchor numbers equal lcdui combinations: 36 is BOTTOM|LEFT, 33 is BOTTOM|HCENTER and
        // 24 is TOP|RIGHT. The map's right edge sits one tenth of its width in from the screen
        // edge.
        Graphics2D.drawImage(this.backgroundImage, 0, GameMain.screenHeight - Assets.bottomBar.getHeight(), 36);
        TextFrame.drawFramedText(GameMain.texts.get(OptionsMenu.language, "ID_TRACK_COUNTRY_" + this.countryIndex), 0, GameMain.screenWidth, Assets.topBar.getHeight(), 40);
        Graphics2D.drawImage(this.countryFlag, GameMain.screenWidth - this.countryFlag.getWidth() / 10, Assets.topBar.getHeight(), 24);
        Graphics2D.drawImage(this.titleBar, GameMain.screenWidth >> 1, GameMain.screenHeight - Assets.bottomBar.getHeight(), 33);
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, TrackChooser.raceTypeKeys[TrackChooser.raceType]), GameMain.screenWidth >> 1, GameMain.screenHeight - Assets.bottomBar.getHeight(), 33, 0);
    }

    @Override
    public boolean onBack()
    {
        Screen.setCurrent(new CountrySelectScreen());

        return true;
    }

    @Override
    public boolean onOk()
    {
        // In a limited trial, each OK spends one race, and reaching 0 marks the demo as expired.
        // Once expired, the counter is left alone. The race starts in every case.
        if (GameMain.isTrial && GameMain.demoLevelLimited)
        {
            if (!GameMain.demoExpired)
            {
                GameMain.demoRacesLeft--;

                if (GameMain.demoRacesLeft == 0)
                {
                    GameMain.demoExpired = true;
                }
            }
        }

        GameMain.startRace();

        return true;
    }

    @Override
    public boolean pressForward()
    {
        // Wraps within the country's number of choices, so with three choices raceType goes 0, 1,
        // 2, 0.
        int choiceCount = CountrySelectScreen.countryChoices[this.countryIndex].length;
        TrackChooser.raceType++;

        if (TrackChooser.raceType >= choiceCount)
        {
            TrackChooser.raceType = 0;
        }

        // Clears every button's clicked state before marking the button for the new raceType.
        this.unclickAll();
        this.findWidget(200 + TrackChooser.raceType).clearClicked(true);

        return true;
    }

    @Override
    public boolean pressBack()
    {
        int choiceCount = CountrySelectScreen.countryChoices[this.countryIndex].length;
        TrackChooser.raceType--;

        // Stepping below 0 wraps to the last choice; with three choices, 0 goes to 2.
        if (TrackChooser.raceType < 0)
        {
            TrackChooser.raceType = choiceCount - 1;
        }

        this.unclickAll();
        this.findWidget(200 + TrackChooser.raceType).clearClicked(true);

        return true;
    }

    @Override
    public boolean pressConfirm()
    {
        return this.onOk();
    }

    /**
     * Pointer activations first clear all clicked states, so only the touched button ends up
     * clicked. When the base class handles the id, raceType follows whichever of 200 to 202 is
     * clicked. Otherwise, for key input only, id 100 steps back, 101 steps forward and a race-type
     * id starts the race.
     */
    @Override
    public boolean activateWidget(int id, boolean isPointer)
    {
        if (isPointer)
        {
            this.unclickAll();
        }

        if (super.activateWidget(id, isPointer))
        {
            if (this.findWidget(200).isClicked())
            {
                TrackChooser.raceType = 0;
            }
            else if (this.findWidget(201).isClicked())
            {
                TrackChooser.raceType = 1;
            }
            else if (this.findWidget(202).isClicked())
            {
                TrackChooser.raceType = 2;
            }

            return true;
        }
        else
        {
            if (!isPointer)
            {
                this.unfocusAll();

                if (id == 100)
                {
                    this.pressBack();

                    return true;
                }
                else if (id == 101)
                {
                    this.pressForward();

                    return true;
                }
                else if (id >= 200 && id <= 202)
                {
                    return this.onOk();
                }
            }
            
            return false;
        }
    }
}

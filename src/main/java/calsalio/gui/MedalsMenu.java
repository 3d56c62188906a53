/*
 * Shows, for the country in currentCountry, its map image, its name in a frame under the top bar
 * and three rows of medal counts stacked above the bottom bar. Two arrow widgets and the
 * back/forward keys change the country with wrap-around and reload the map image. The constructor
 * must load the image before placing the arrows, since their positions come from its width. The
 * back action leaves for WallOfFameScreen.
 */
package calsalio.gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.BouncingWidget;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextFrame;
import calsalio.core_gui.Widget;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import calsalio.system.Layout;
import calsalio.system.OptionsMenu;

/**
 * Pages through countries; currentCountry indexes the CountrySelectScreen arrays and is static, so
 * the choice is kept across new instances.
 */
public class MedalsMenu extends LogoScreen
{

    /**
     * Widget ids for the two arrows, matched in activateWidget and looked up in releaseBack and
     * releaseForward.
     */
    private final int prevButtonId = 100;
    private final int nextButtonId = 101;
    protected Image countryImage;
    public static int currentCountry = 0;

    public MedalsMenu()
    {
        setButtons(null, null, Assets.backIcon, Assets.backIconActive);
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_GATHERED_MEDALS"));
        // Must run before the arrow positions are computed; if loading throws, countryImage stays
        // null and the width lookups below fail.
        loadCountryImage();
        // Centres the right arrow in the gap right of the image; for a 240-pixel screen and a
        // 100-pixel image the image ends at 170, the gap is 70, so its centre is 240 - 35 = 205
        // and the arrow's half width is taken off.
        int x = GameMain.screenWidth - (GameMain.screenWidth - (GameMain.screenWidth/ 2 + countryImage.getWidth() / 2)) / 2 - Assets.arrowRight.getWidth() / 2;
        // Both arrows share this y, centred on the line one medal-slot height below the top bar.
        int y = Assets.topBar.getHeight() + Assets.medalSlot.getHeight() - Assets.arrowRight.getHeight() / 2;
        BouncingWidget arrowRight = new BouncingWidget(x, y, Assets.arrowRight, Assets.arrowRightActive, nextButtonId);
        arrowRight.setOwner(this);
        arrowRight.setScale(1.0F);
        addWidget(arrowRight);
        // Mirrors the right arrow into the left gap; with the same numbers (120 - 50) / 2 = 35 is
        // the gap centre, less half the right arrow's width.
        x = (GameMain.screenWidth/ 2 - countryImage.getWidth() / 2) / 2 - Assets.arrowRight.getWidth() / 2;
        BouncingWidget arrowLeft = new BouncingWidget(x, y, Assets.arrowLeft, Assets.arrowLeftActive, prevButtonId);
        arrowLeft.setOwner(this);
        arrowLeft.setScale(-1.0F);      
        addWidget(arrowLeft);
    }

    /**
     * Sets the inner area from the Layout margins, so innerWidth is contentWidth less both side
     * margins.
     */
    public void onShow()
    {
         innerLeft = Layout.marginLeft;
            innerWidth = contentWidth - Layout.marginLeft - Layout.marginRight;
            innerTop = Layout.marginTop;
            contentSpan = contentHeight - Layout.marginTop - Layout.marginBottom;
    }

    public void update()
    {
        int y = Assets.topBar.getHeight();

        // The map is drawn centred horizontally with its anchor one medal-slot height above the
        // bottom of the top bar.
        Graphics2D.drawImage(countryImage, GameMain.screenWidth / 2, y - Assets.medalSlot.getHeight(), 17);
        // The country name comes from the text key in CountrySelectScreen.countryLabelKeys at the
        // same index as the map.
        TextFrame.drawFramedText(GameMain.texts.get(OptionsMenu.language, CountrySelectScreen.countryLabelKeys[currentCountry]), 0, GameMain.screenWidth, Assets.topBar.getHeight(), 40);
        int xOffset = 0;
        int times = CountrySelectScreen.countryChoices[currentCountry].length;
        int i = 0;
        y = GameMain.screenHeight - Assets.bottomBar.getHeight();
        // Three rows stack upward from the footer, row r at y - r * yOffset; each row shows
        // getMedalCount(currentCountry, r, i) for medal kinds i = 0..2.
        int yOffset = Assets.medalRowBackgrounds[0].getHeight();
        // Each background is pushed down by a quarter of the third background's height so the rows
        // sit lower than their icons.
        Graphics2D.drawImage(Assets.medalRowBackgrounds[0], xOffset, y + Assets.medalRowBackgrounds[2].getHeight() / 4, 36);
        for (i = 0; i < 3; i++)
        {
            // Icons take even slots and counts odd slots after the row icon; with 16-pixel medals
            // and a 20-pixel row icon, icons start at 20, 52, 84 and counts at 36, 68, 100.
            Graphics2D.drawImage(Assets.medalIcons[i], Assets.medalIcons[0].getWidth() * i * 2 + Assets.medalRowIcon.getWidth(), y, 36);
            FontRenderer.drawString(GameMain.font.encode("x" + GameMain.trophies.getMedalCount(currentCountry, 0, i)), Assets.medalIcons[0].getWidth() * (i * 2 + 1) + Assets.medalRowIcon.getWidth(), y, 36, 2);
        }

        // Row 1 repeats row 0 one background height higher, with counts read for row index 1.
        Graphics2D.drawImage(Assets.medalRowBackgrounds[1], xOffset, y - yOffset + Assets.medalRowBackgrounds[2].getHeight() / 4, 36);
        for (i = 0; i < 3; i++)
        {
            Graphics2D.drawImage(Assets.medalIcons[i], Assets.medalIcons[0].getWidth() * i * 2 + Assets.medalRowIcon.getWidth(), y - yOffset, 36);
            FontRenderer.drawString(GameMain.font.encode("x" + GameMain.trophies.getMedalCount(currentCountry, 1, i)), Assets.medalIcons[0].getWidth() * (i * 2 + 1) + Assets.medalRowIcon.getWidth(), y - yOffset, 36, 2);
        }

        // Row 2 is two background heights above the footer line and reads row index 2.
        Graphics2D.drawImage(Assets.medalRowBackgrounds[2], xOffset, y - yOffset * 2 + Assets.medalRowBackgrounds[2].getHeight() / 4, 36);
        for (i = 0; i < 3; i++)
        {
            Graphics2D.drawImage(Assets.medalIcons[i], Assets.medalIcons[0].getWidth() * i * 2 + Assets.medalRowIcon.getWidth(), y - yOffset * 2, 36);
            FontRenderer.drawString(GameMain.font.encode("x" + GameMain.trophies.getMedalCount(currentCountry, 2, i)), Assets.medalIcons[0].getWidth() * (i * 2 + 1) + Assets.medalRowIcon.getWidth(), y - yOffset * 2, 36, 2);
        }

    }

    /**
     * The base class is tried first; only an actual activation, not a hover, clears focus and maps
     * the arrow ids to a country change.
     */
    public boolean activateWidget(int id, boolean justHintedOver)
    {
        if (super.activateWidget(id, justHintedOver))
            return true;
        if (!justHintedOver)
        {
            unfocusAll();
            if (id == prevButtonId)
            {
                pressBack();
                return true;
            }
            if (id == nextButtonId)
            {
                pressForward();
                return true;
            }
        }
        return false;
    }

    /**
     * Going back always opens a new WallOfFameScreen; currentCountry, being static, keeps its
     * value for the next MedalsMenu.
     */
    public boolean onBack()
    {
        Screen.setCurrent(new WallOfFameScreen());
        return true;
    }

    public boolean onOk()
    {
        return false;
    }

    /**
     * Wraps to 0 after the last entry of countryMapPaths, whose length bounds currentCountry, then
     * reloads the map.
     */
    public boolean pressForward()
    {
        currentCountry++;
        if (currentCountry >= CountrySelectScreen.countryMapPaths.length)
            currentCountry = 0;
        loadCountryImage();
        return true;
    }

    /**
     * Going below 0 wraps to the last entry of countryMapPaths before the map is reloaded.
     */
    public boolean pressBack()
    {
        currentCountry--;
        if (currentCountry < 0)
            currentCountry = CountrySelectScreen.countryMapPaths.length - 1;
        loadCountryImage();
        return true;
    }

    /**
     * Gives focus to the left arrow widget, or returns false when no widget has that id.
     */
    public boolean releaseBack()
    {
        Widget w = findWidget(prevButtonId);
        if (w != null)
        {
            w.setFocused(true);
            return true;
        }
        return false;
    }

    public boolean releaseForward()
    {
        Widget w = findWidget(nextButtonId);
        if (w != null)
        {
            w.setFocused(true);
            return true;
        }
        return false;
    }

    public boolean pressConfirm()
    {
        return onOk();
    }

    /**
     * If loading throws, the exception is ignored and countryImage keeps the previous country's
     * image.
     */
    private void loadCountryImage()
    {
        try
        {
            // Either branch loads the map at countryMapPaths[currentCountry].
            if (GameMain.trackResults.isUnlocked(currentCountry))
                countryImage = ImageLoader.load(CountrySelectScreen.countryMapPaths[currentCountry]);
            else
                countryImage = ImageLoader.load(CountrySelectScreen.countryMapPaths[currentCountry]);
        }
        catch (Exception ex)
        {
        }
    }

}

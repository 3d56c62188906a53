/*
 * Shows the end-of-championship result for a zero-based placing. Places 0 to 2 get a gold, silver
 * or bronze message and a trophy image; any other place gets a sentence with the one-based place
 * placed between two text fragments. The constructor builds the single text item, layout draws the
 * trophy on top of the base layout, and update draws the text lines itself. Confirming wipes
 * career progress, player name and nationality, restarts the menu music and opens the main menu;
 * back is refused.
 */
package calsalio.gui;

import calsalio.alpineski.SkiGame;
import calsalio.core.FontRenderer;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

import javax.microedition.lcdui.Graphics;

public class ChampionshipEndScreen extends BaseMenu
{
    /**
     * Zero-based finishing position; the constructor overwrites this initial value before any text
     * or trophy depends on it.
     */
    private int placing = 1000;

    public ChampionshipEndScreen(int place)
    {
        super(false);
        onShow();
        fontId = 2;
        autoSize = false;
        centered = true;
        // Runs after fontId, autoSize and centered are set, so the layout uses them.
        layoutContent();
        placing = place;
        setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_INFO"));

        String text = calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_HINT_END_OF_CHAMPIONSHIPS1");
        // The place is shown one-based: placing 4 becomes " 5 ", passed through the font's encode
        // before being appended.
        text = text + calsalio.core.GameMain.font.encode(" " + (placing + 1) + " ");
        text = text + calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_HINT_END_OF_CHAMPIONSHIPS2");

        // Podium places replace the whole composed sentence with their own message; for example,
        // placing 1 shows only the silver text.
        if (placing == 0)
            text = calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_HINT_GOLD_IN_CHAMPIONSHIPS");
        else if (placing == 1)
            text = calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_WON_SILVER_TROPHY");
        else if (placing == 2)
            text = calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_WON_BRONZE_TROPHY");

        addItem(text);
        setButtons(Assets.okIcon, Assets.okIconActive, null, null );
    }

    public boolean onOk()
    {
        // Clears career data and mission progress, then restores the default player name and
        // nationality, so the next championship starts from scratch.
        CareerData.reset();
        SkiGame.instance.getMissions().resetProgress();
        PlayerNameScreen.playerName = calsalio.core.GameMain.texts.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
        NationalityScreen.nationalityIndex = NationalityScreen.defaultNationality;
        // The screen is cleared before the main-menu music and the main menu are started.
        setCurrent(null);
        calsalio.core.Music.play("/mainMenu.mid"); 
        calsalio.core.GameMain.showMainMenu();
        return true;
    }

    public void layout()
    {
        super.layout();
        
        // Only places 0 to 2 draw a trophy, so trophyIcons needs at least three entries.
        if (placing < 3)
            
            calsalio.graphic2d.Graphics2D.drawImage(Assets.trophyIcons[placing], calsalio.core.GameMain.screenWidth / 2, calsalio.core.GameMain.screenHeight / 3, 3);
        
    }

    public void update()
    {
        // The font's line height drives both the vertical centring and the spacing between lines.
        int lineHeight = calsalio.core.GameMain.getFont(fontId).getHeight();

        int fontX = 0;
        // When not scrollable, half the spare content height becomes the top offset: with content
        // height 200 and 3 lines of height 20, the offset is (200 - 60) / 2 = 70.
        if (!scrollable)
            fontX = (contentHeight - lineHeight * lines.size()) / 2;

        calsalio.graphic2d.Graphics2D.setClip(contentLeft, contentTop, contentWidth, contentHeight);

        // The constructor clears autoSize, so this branch is skipped unless something sets it
        // again. When it runs, the clip is widened by one frame tile on each side so drawFrame can
        // paint the border.
        if (autoSize)
        {
            int cx = Assets.frameTiles[0].getWidth();
            int cy = Assets.frameTiles[0].getHeight();

            calsalio.graphic2d.Graphics2D.setClip(contentLeft - cx, contentTop - cy, contentWidth + cx * 2, contentHeight + cy * 2);
            drawFrame(contentWidth, contentHeight);
        }
        calsalio.graphic2d.Graphics2D.setClip(contentLeft, contentTop, contentWidth, contentHeight);

        int yM = contentTop + fontX;

        // without a trophy the text is centred on the whole screen
        if (placing >= 3)
        {
            calsalio.graphic2d.Graphics2D.setClip(contentLeft, 0, contentWidth, calsalio.core.GameMain.screenHeight);
            // Centres the text block on the screen: with screen height 320 and 3 lines of 20, the
            // first line starts at 160 - 30 = 130.
            yM = calsalio.core.GameMain.screenHeight / 2 - lineHeight * lines.size() / 2;
        }

        for (int x = 0; x < lines.size(); x++)
        {
            // scrollOffset shifts every line; a line whose top is above 0 or below the screen
            // height is skipped.
            int yN = yM + x * lineHeight + (int) scrollOffset;
            if (yN < 0 || yN > calsalio.core.GameMain.screenHeight)
                continue;

            if (hidden == false)
            {
                FontRenderer.drawString((String) lines.elementAt(x), contentLeft + contentWidth / 2, yN, Graphics.TOP | Graphics.HCENTER, fontId);
            }
            else
            {
                FontRenderer.drawString((String) lines.elementAt(x), contentLeft + contentWidth / 2, yN, Graphics.TOP | Graphics.HCENTER, fontId);
            }
        }
    }

    /**
     * Back is refused, so only OK leaves this screen.
     */
    public boolean onBack()
    {
        return false;
    }
}

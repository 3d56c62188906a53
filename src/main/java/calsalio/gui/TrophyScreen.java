/*
 * Shows how many trophies of each of three kinds have been gathered. The counts are read once in
 * the constructor from GameMain.trophies, with trophyIndex 0, and cached as encoded strings.
 * update then draws each count above its icon in three evenly spaced columns. Back returns to
 * WallOfFameScreen and OK does nothing.
 */
package calsalio.gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.core_gui.Widget;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;
import calsalio.system.Layout;

public class TrophyScreen extends LogoScreen
{
    private final int acceptButtonId = 100;
    private final int cancelButtonId = 101;
    public int trophyIndex = 0;
    /**
     * Encoded count text for trophies 0 to 2, filled by loadTrophyLabels and not refreshed while
     * the screen is open.
     */
    private String[] trophyLabels = new String[3];

    public TrophyScreen()
    {
        this.loadTrophyLabels();
        this.setButtons(null, null, Assets.backIcon, Assets.backIconActive);
        this.setTitle(GameMain.texts.get(OptionsMenu.language, "ID_GATHERED_TROPHIES"));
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
        Graphics2D.drawImage(Assets.infoPanel, GameMain.screenWidth >> 1, GameMain.screenHeight - Assets.bottomBar.getHeight(), 33);
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_WC_TROPHIES"), GameMain.screenWidth / 2, Assets.topBar.getHeight(), 17, 2);

        // The screen is split into sixths, and trophy n is centred at (2n + 1) / 6 of the width.
        // On a 240-pixel screen that puts them at 40, 120 and 200.
        int columnWidth = GameMain.screenWidth / 6;

        for (int trophy = 0; trophy < 3; ++trophy)
        {
            // The label is anchored at bottom centre (33) and the icon at top centre (17) on the
            // same point, so each number sits directly above its icon.
            FontRenderer.drawString(this.trophyLabels[trophy], columnWidth * trophy * 2 + columnWidth, GameMain.screenHeight / 2, 33, 2);
            Graphics2D.drawImage(Assets.trophyIcons[trophy], columnWidth * trophy * 2 + columnWidth, GameMain.screenHeight / 2, 17);
        }
    }

    @Override
    public boolean activateWidget(int id, boolean isPointer)
    {
        if (super.activateWidget(id, isPointer))
        {
            return true;
        }
        else
        {
            if (!isPointer)
            {
                this.unfocusAll();
            }
            
            return false;
        }
    }

    @Override
    public boolean onBack()
    {
        Screen.setCurrent(new WallOfFameScreen());

        return true;
    }

    @Override
    public boolean onOk()
    {
        return false;
    }

    @Override
    public boolean pressConfirm()
    {
        return this.onOk();
    }

    /**
     * Releasing back moves focus to widget 100 if it exists, and reports false when it does not.
     * releaseForward does the same with widget 101.
     */
    @Override
    public boolean releaseBack()
    {
        Widget widget = this.findWidget(100);

        if (widget != null)
        {
            widget.setFocused(true);
            
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean releaseForward()
    {
        Widget widget = this.findWidget(101);

        if (widget != null)
        {
            widget.setFocused(true);
            
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Always reads the counts for trophyIndex 0, passing 0, 1 and 2 as the second argument for the
     * three labels.
     */
    private void loadTrophyLabels()
    {
        this.trophyIndex = 0;
        this.trophyLabels[0] = GameMain.font.encode("" + GameMain.trophies.getCount(this.trophyIndex, 0));
        this.trophyLabels[1] = GameMain.font.encode("" + GameMain.trophies.getCount(this.trophyIndex, 1));
        this.trophyLabels[2] = GameMain.font.encode("" + GameMain.trophies.getCount(this.trophyIndex, 2));
    }
}

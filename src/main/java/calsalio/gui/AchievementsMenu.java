/*
 * Shows one achievement at a time out of twelve, with a page label, a short description, a locked
 * or unlocked icon and status line, and a scrolling text box holding the long description. The
 * constructor builds the text box and the two arrow widgets and fills the text once through
 * refreshContent. Arrow activation and the back/forward keys move currentIndex with wrap-around
 * and call refreshContent again. update only draws the strings that refreshContent last stored, so
 * currentIndex and the cached texts must be changed together. The back action leaves for
 * WallOfFameScreen.
 */
package calsalio.gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.BouncingWidget;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextBox;
import calsalio.core_gui.Widget;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;
import calsalio.system.Layout;
import calsalio.system.OptionsMenu;

public class AchievementsMenu extends LogoScreen
{
    /**
     * Holds the long description; its top sits below the top bar plus three quarters of an
     * achievement icon's height, and its height is whatever remains above the bottom bar.
     */
    private TextBox achievementList;
    private String pageLabel;
    private String descriptionText;
    private String statusText;
    /**
     * Page shown, kept in 0..11 by pressBack and pressForward; it selects the ID_ACH_SHORT_n and
     * ID_ACH_LONG_n text keys and the unlock check.
     */
    public int currentIndex = 0;
    private final int prevButtonId = 100;
    private final int nextButtonId = 101;

    public AchievementsMenu()
    {
        setButtons(null, null, Assets.backIcon, Assets.backIconActive);
        setTitle(GameMain.texts.get(OptionsMenu.language, "ID_ACHIEVEMENTS_HEADER"));
        int w = (GameMain.screenWidth / Assets.frameTiles[0].getWidth())* Assets.frameTiles[0].getWidth();
               int border=GameMain.screenWidth%(Assets.frameTiles[0].getWidth());
        achievementList = new TextBox(false, 0, Assets.topBar.getHeight() + 3*Assets.achievementIcons[0].getHeight()/4, GameMain.screenWidth, GameMain.screenHeight - Assets.topBar.getHeight() - Assets.bottomBar.getHeight() - 3*Assets.achievementIcons[0].getHeight()/4);
        refreshContent();
        // Each arrow sits half a panel width plus a twentieth of it from the screen centre; for a
        // 200-pixel panel that is 100 + 10 = 110 pixels.
        int dispaceBetweenArrowWidgetAndCenter = Assets.panel.getWidth() / 20 + Assets.panel.getWidth() / 2;
        int y0 = Assets.topBar.getHeight() + GameMain.font.getHeight() * 3;
  
     
        int x = GameMain.screenWidth/ 2 + dispaceBetweenArrowWidgetAndCenter;
        int y = y0 - Assets.arrowRight.getHeight() / 2;
        BouncingWidget arrowRight = new BouncingWidget(x, y, Assets.arrowRight, Assets.arrowRightActive, nextButtonId);
        arrowRight.setOwner(this);
        arrowRight.setScale(1.0F);
        addWidget(arrowRight);
        // The left arrow's image width is subtracted so that its right edge, not its left, lies
        // the same distance from the centre as the right arrow's left edge.
        x = GameMain.screenWidth/ 2 - dispaceBetweenArrowWidgetAndCenter - Assets.arrowLeft.getWidth();
        BouncingWidget arrowLeft = new BouncingWidget(x, y, Assets.arrowLeft, Assets.arrowLeftActive, prevButtonId);
        arrowLeft.setOwner(this);
        arrowLeft.setScale(-1.0F);
        addWidget(arrowLeft);
    }
     /**
      * Sets the inner area from the Layout margins; for example contentWidth 240 with 10-pixel
      * side margins gives innerWidth 220.
      */
     public void onShow()
        {
            innerLeft = Layout.marginLeft;
            innerWidth = contentWidth - Layout.marginLeft - Layout.marginRight;
            innerTop = Layout.marginTop;
            contentSpan = contentHeight - Layout.marginTop - Layout.marginBottom;
        }

    /**
     * Draws from the cached strings only; nothing here reads the text tables, so a change to
     * currentIndex shows only after refreshContent has run.
     */
    public void update()
    {
          int y=Assets.topBar.getHeight();
          int d=Assets.panel.getWidth()/20;
         
        Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        FontRenderer.drawString(pageLabel, GameMain.screenWidth/ 2, y, 33, 2);
        FontRenderer.drawString(descriptionText, GameMain.screenWidth/ 2, y + Assets.panel.getHeight() / 10, 17, 2);
        y += 3 * GameMain.font.getHeight();
        // Icon 0 is drawn for an unlocked achievement and icon 1 for a locked one.
        Graphics2D.drawImage(Assets.achievementIcons[GameMain.achievements.isUnlocked(currentIndex)?0:1], GameMain.screenWidth/2, y, 3);
        FontRenderer.drawString(statusText, GameMain.screenWidth/ 2, GameMain.screenHeight - Assets.bottomBar.getHeight(), 3, 2);

        achievementList.draw();
       
    }
    
    /**
     * The base class is tried first; only an actual activation, not a hover, clears focus and
     * turns the arrow ids into page moves.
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
     * Steps back one page; going below 0 wraps to 11, the last of the twelve.
     */
    public boolean pressBack()
    {
        currentIndex--;
        if (currentIndex < 0)
            currentIndex = 11;
        refreshContent();    
        return true;
    }

    /**
     * Steps forward one page; reaching 12 wraps to 0.
     */
    public boolean pressForward() 
    {
        currentIndex++;
        if (currentIndex >= 12)
            currentIndex = 0;
         refreshContent();
        return true;
    }

      /**
       * Gives focus to the left arrow widget; returns false when no widget has that id.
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
     * Rebuilds all cached texts for currentIndex; for index 0 the label is "1/12" and the keys end
     * in _0. The long text is the same in both branches and only the status key differs.
     */
    private void refreshContent()
    {
        pageLabel = GameMain.font.encode("" + (currentIndex + 1) + "/" + 12);
        descriptionText = GameMain.texts.get(OptionsMenu.language, "ID_ACH_SHORT_" + currentIndex);
        if(!GameMain.achievements.isUnlocked(currentIndex))
        {
            achievementList.setText(GameMain.texts.get(OptionsMenu.language, "ID_ACH_LONG_" + currentIndex));
            statusText = GameMain.texts.get(OptionsMenu.language, "ID_LOCKED");
        }
        else
        {
            achievementList.setText(GameMain.texts.get(OptionsMenu.language, "ID_ACH_LONG_" + currentIndex));
            statusText = GameMain.texts.get(OptionsMenu.language, "ID_UNLOCKED");  
        }
    }
}

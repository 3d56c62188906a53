/*
 * Menu base that draws a white screen with the top bar at the upper edge and the bottom bar at the
 * lower edge, ticks the music on each layout pass, and routes addItem to setText so the panel
 * holds a single message. Its constructors pass their arguments straight to TextListPanel.
 */
package calsalio.gui;

import calsalio.core.Music;
import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextListPanel;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;

public class BaseMenu extends TextListPanel
{

    public BaseMenu(boolean restartMusic)
    {
        super(restartMusic);
    }

    public BaseMenu(boolean customSize, int level, boolean isMenu, Screen owner)
    {
        super(customSize, level, isMenu, owner);
    }

    public BaseMenu(boolean restartMusic, Screen owner)
    {
        super(restartMusic, owner);
    }
    /**
     * The dialog's one message.
     */
    public void addItem(String text)
    {
        setText(text);
    }

    /**
     * Colour -1 is all bits set, which paints the full screen white before the two bars are drawn
     * centred horizontally.
     */
    public void drawBackground()
    {
        Graphics2D.setColor(-1);
        Graphics2D.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        Graphics2D.drawImage(Assets.topBar, GameMain.screenWidth >> 1, 0, 17);
        Graphics2D.drawImage(Assets.bottomBar, GameMain.screenWidth >> 1, GameMain.screenHeight, 33);

    }

    /**
     * Calls Music.update on every layout pass instead of laying anything out.
     */
    public void layout()
    {
        Music.update();
    }
}

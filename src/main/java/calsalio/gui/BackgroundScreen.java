package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.core_gui.AbstractColumnPanel;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;

public class BackgroundScreen extends AbstractColumnPanel
{
 
  public BackgroundScreen(int numColumns,boolean routeButton)
  {
    super(numColumns,routeButton);
  }
  /**
   * Fills the screen with colour -1, then draws the top and bottom bars over it.
   */
  public void drawBackground()
  {
    Graphics2D.setColor(-1);
    Graphics2D.fillRect(0,0,GameMain.screenWidth,GameMain.screenHeight);

    Graphics2D.drawImage(Assets.topBar,GameMain.screenWidth>>1,0,17);
    Graphics2D.drawImage(Assets.bottomBar,GameMain.screenWidth>>1,GameMain.screenHeight,33);
  }
  /**
   * Every layout call starts music playback.
   */
  public void layout()
  {
    Music.play();
  }
  /**
   * This method should be implemented by subclasses to handle
   * selection of an item.
   * @param selected the index of the item which has been selected.
   */
  public void onSelect(int selected){}
}

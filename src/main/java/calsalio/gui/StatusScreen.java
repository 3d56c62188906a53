/*
 * A base list screen that fills the background, draws the top and bottom bars when their flags are
 * set, and stops the music on layout. Released rows and the OK key are both sent to onSelect,
 * which is empty here.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.core_gui.ListScreen;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;

public class StatusScreen
  extends ListScreen
{
  /**
   * Read by drawBackground on each paint; only showTitle has a setter here.
   */
  protected boolean showTitle = true;
  protected boolean showFooter = true;
  
  public void drawBackground()
  {
    Graphics2D.setColor(-1);
    Graphics2D.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
    if (this.showTitle) {
      Graphics2D.drawImage(Assets.topBar, GameMain.screenWidth >> 1, 0, 17);
    }
    if (this.showFooter) {
      Graphics2D.drawImage(Assets.bottomBar, GameMain.screenWidth >> 1, GameMain.screenHeight, 33);
    }
  }
  
  public void layout()
  {
    // Laying out this screen stops any playing music.
    Music.stop();
  }
  
  public void onSelectionChanged(int previous, int current) {}
  
  public void onSelect(int index) {}

  /**
   * Releasing a row (tag 1000 + index) selects it.
   */
  public boolean activateWidget(int id, boolean pressed)
  {
    // Presses, and ids below 1000, fall through to the superclass handler; for example, releasing
    // id 1003 selects row 3.
    if (!pressed && id >= 1000)
    {
      onSelect(id - 1000);
      return true;
    }
    return super.activateWidget(id, pressed);
  }

  /**
   * OK selects the highlighted row.
   */
  public boolean onOk()
  {
    onSelect(this.selected);
    return true;
  }
  
  public void setTitleVisible(boolean visible)
  {
    this.showTitle = visible;
  }
}

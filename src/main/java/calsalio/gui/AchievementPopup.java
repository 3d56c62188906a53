/*
 * Shows achievement notifications one at a time as a bordered panel that slides up from the bottom
 * edge over 300 ms, stays up, then slides back down during the last 300 ms of a 4000 ms window.
 * enqueue either starts a popup at once through show or stores the id in pendingQueue. drawPopup
 * must be called every frame: it moves the animation forward and, when the window ends, takes the
 * next queued id. displayStartTime is the shared state: zero means nothing is shown. show looks up
 * the description text and wraps it into wrappedLines for drawPopup to render.
 */
package calsalio.gui;

import java.util.Vector;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.TextBox;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class AchievementPopup
{
    private TextBox popupPanel;
    /**
     * FIFO of PendingAchievement entries; enqueue appends and drawPopup takes from index 0.
     */
    private Vector pendingQueue = new Vector();
    /**
     * Description rows made by FontRenderer.wrapText in show; drawPopup draws one row per element.
     */
    private Vector wrappedLines = new Vector();
    private int achievementIndex = 0;
    /**
     * Zero when hidden; otherwise the GameMain.currentTime() value at which show started the
     * current popup.
     */
    private long displayStartTime = 0;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    Image trophyIcon = null;
    String description = new String();
    
    /**
     * Create a pop up for displaying achievements
     */
    public AchievementPopup()
    {
      // Centres a panel built from whole frame tiles: for a 250 px screen and 16 px tiles, (250 %
      // 16) / 2 = 5 and the width is 15 * 16 = 240, leaving 5 px on each side.
      panelX = GameMain.screenWidth % Assets.frameTiles[0].getWidth() / 2;
      panelY = GameMain.screenHeight/2;
      panelWidth = (GameMain.screenWidth / Assets.frameTiles[0].getWidth())*Assets.frameTiles[0].getWidth();
      panelHeight = GameMain.font.getHeight()*4;
      popupPanel = new TextBox(false, panelX, panelY, panelWidth, panelHeight);
      popupPanel.fontId = 0;
      popupPanel.bordered = true;
      displayStartTime = 0;
      trophyIcon = ImageLoader.load("/trener.png");
    }

    public boolean isShowing()
    {
        return (displayStartTime > 0);
    }
    /**
     * Draw the pop up over the current screen
     */
    public void drawPopup()
    {
        if( displayStartTime > 0 ) {
            long elapsedTime = GameMain.currentTime() -  displayStartTime;
            // check if it's time to remove the pop up
            if( elapsedTime > 4000 )
            {
                // check if there are other pop ups to show
                if( pendingQueue.size() > 0)
                {
                    // When the window ends with ids waiting, show restarts the clock, so the next
                    // popup slides in without a hidden gap; nothing is drawn during this call.
                    int nextAchievementId = ((PendingAchievement) pendingQueue.elementAt(0)).achievementId;
                    pendingQueue.removeElementAt(0);
                    show(nextAchievementId);
                }
                else
                {
                  displayStartTime = 0;
                }
            }
            else
            {
              if (elapsedTime<=300)
              {
                // Slide in grows linearly from 0 to panelHeight. For example, with panelHeight 60
                // and 150 ms elapsed, 60 * 150 / 300 = 30, so the panel top sits 30 px above the
                // bottom edge.
                int offset = (panelHeight * (int)elapsedTime / 300);
                panelY = GameMain.screenHeight - offset;
              }
              else if (elapsedTime<=3700)
              {
                panelY=GameMain.screenHeight-panelHeight;
              }
              else if (elapsedTime<=4000)
              {
                // Mirror of the slide in: at 3850 ms the offset is 60 * 150 / 300 = 30, taking the
                // panel halfway back down.
                int offset = (panelHeight * (int)(elapsedTime - 3700) / 300);
                panelY = GameMain.screenHeight - panelHeight + offset;
              }
              
              // Resets the clip to the full screen, so a clip left by earlier drawing cannot cut
              // the panel off.
              Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
              // draw the window
              popupPanel.setY(panelY);
              popupPanel.draw();
              // draw the title
              int x = 0 - trophyIcon.getWidth()/5;
              int titleX = -trophyIcon.getWidth()/6 + trophyIcon.getWidth();
              FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language,"ID_ACH_SHORT_" + achievementIndex),titleX,panelY + GameMain.font.getHeight()/2,20,0);

              // draw the wrapped description
              int textX = -trophyIcon.getWidth()/5 + trophyIcon.getWidth();
              // Rows are spaced at four fifths of font 1's height, so they sit closer together
              // than the font's full line height.
              int lineHeight=4*GameMain.getFont(1).getHeight()/5;
                for(int i=0; i<wrappedLines.size(); i++)
                {
                  // Rows start at the panel's vertical middle; on screens shorter than 225 px they
                  // are raised 6 px.
                  FontRenderer.drawString((String)wrappedLines.elementAt(i),textX,lineHeight*i + panelY + panelHeight/2 - (GameMain.screenHeight < 225 ? 6 : 0),20,1);
                }
              Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
              // The icon is drawn last so it overlaps the panel, and it sticks up above the panel
              // top by a sixth of its height.
              Graphics2D.drawImage(trophyIcon, x, panelY-trophyIcon.getHeight()/6, 20);
            }
        }
    }

    /**
     * Display the achievement pop up with the given id, 
     * if the pop up is displayed then the id is queued
     * @param achievementId
     */
    public void enqueue(int achievementId)
    {
        // While a popup is running, the id waits in the queue; otherwise it is shown at once.
        if( displayStartTime > 0 )
        {
            PendingAchievement pa = new PendingAchievement();
            pa.achievementId = achievementId;
            pendingQueue.addElement( pa );
        } else {
            show(achievementId);
        }
    }

    /**
     * Start displaying the achievement pop up with the given id
     * @param achievementId the index of the achievement to display
     */
    private void show(int achievementId)
    {
        achievementIndex = achievementId;
        displayStartTime = GameMain.currentTime();
        // Starts the panel below the bottom edge so the slide in begins out of view.
        panelY = GameMain.screenHeight;
        description=GameMain.texts.get(OptionsMenu.language,"ID_ACH_LONG_COMPLETED_" + achievementIndex);
        
        // Wraps to the width left over beside the icon.
        wrappedLines=FontRenderer.wrapText(description,GameMain.font.encode("+"),GameMain.screenWidth-trophyIcon.getWidth(),1);
        // The panel holds no text because drawPopup draws the title and description itself.
        popupPanel.setText( "" );
    }
}

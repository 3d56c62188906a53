/*
 * Full-screen panel that fills a colour, centres a title near the top, wraps the body text on "+"
 * to the screen width and centres the lines together with an optional picture below them. The
 * constructor sets the size to the screen before setContent so the wrap uses the right width, then
 * loads numbered PNG frames from a prefix. update picks the current frame and lays out lines and
 * picture in one vertically centred block.
 */
package calsalio.gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import java.util.Vector;

public class InfoPanel extends LogoScreen
{
    private Vector lines;
    private int backgroundColor;
    private String panelTitle;
    private Image currentFrame;
    private Image[] frames;
    private int frameIndex;
  
    /**
     * Loads prefix0.png up to prefix(nFrames-1).png; an exception ends the loop early and leaves
     * the later entries null.
     */
    public InfoPanel(String title, String text, int backgroundColor, String animPrefix, int nFrames, long animPeriod)
    {
        lines = new Vector();
        frameIndex = 0;
        contentWidth = GameMain.screenWidth;
        contentHeight = GameMain.screenHeight;        
        setContent(title, text, backgroundColor);
        frames = new Image[nFrames];
        try
        {
            for (int i = 0; i < nFrames; i++)
            {
                frames[i] = ImageLoader.load(animPrefix + i + ".png");                
            }
        }
        catch (Exception e)
        {}
        // Any null frame, from a failed load or an early exit, makes the whole set be replaced by
        // frame 0 alone.
        boolean areLoaded = true;
        for (int i = 0; i < nFrames; i++)
            if (frames[i] == null)
            {
                areLoaded = false;
                break;
            }
        if(areLoaded==false) //if something is not loaded then it probably have only one frame
        {
            frames=new Image[1];            
            frames[0]=ImageLoader.load(animPrefix + 0 + ".png");
        }
        if (frames[0] == null)
            ;
       
    }
    
    private void setContent(String title, String content, int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
        panelTitle = title;
        // "+" splits the content into lines, each also wrapped to contentWidth, so the line count
        // decides the block height in update.
        lines = FontRenderer.wrapText(content, "+", contentWidth, 0);
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.cancelIconActive);
    }
    
     public void resetLayout()
         {
          
         }
    public void drawBackground()
    {
        Graphics2D.setColor(backgroundColor);
        Graphics2D.fillRect(0, 0, contentWidth, contentHeight);
    }
    
    public void layout()
    {
       
       
       
       
    }
    
    /**
     * Frame 0 is used as long as frameIndex stays 0, its value from the constructor.
     */
    public void update()
    {
        if (frames != null)
            currentFrame = frames[frameIndex];
        int lineHeight = GameMain.font.getHeight();
        int blockHeight = lineHeight * lines.size();
        if (currentFrame != null)
            blockHeight += currentFrame.getHeight();
        // Centres lines plus picture as one block; with 10-pixel lines, 4 lines and a 30-pixel
        // frame the block is 70 high, and on a 320-pixel screen it starts at y = 125.
        int y = (contentHeight - blockHeight) / 2;
        FontRenderer.drawString(panelTitle, contentWidth>>1, lineHeight, 17, 2);
        
        int lineOriginY = 0;
       for (int i = 0; i < lines.size(); i++)
        {
            lineOriginY = i * lineHeight + y;
            FontRenderer.drawString((String)lines.elementAt(i), contentWidth>>1, lineOriginY, 17, 2);
        }        
        // The picture goes one line below the last drawn line; with no lines lineOriginY stays 0,
        // so it starts at lineHeight.
        if (currentFrame != null)
        {
            Graphics2D.drawImage(currentFrame, contentWidth>>1, lineOriginY + lineHeight, 17);
        } 
    }  
}

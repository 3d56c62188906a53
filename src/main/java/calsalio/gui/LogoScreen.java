/*
 * Base screen that paints a white background with optional top and bottom bars and stops all music
 * when laid out. Its update draws nothing, so subclasses supply the content, and the two flags let
 * a subclass hide either bar.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.core_gui.Screen;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;

import javax.microedition.lcdui.Graphics;

public class LogoScreen extends Screen
{
    protected boolean showFirstLogo = true;
    protected boolean showSecondLogo= true;
    
    public void drawBackground()
    {
        // The int colour -1 has all bits set, so its RGB part is white.
        Graphics2D.setColor( -1);
        Graphics2D.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        
        if ( showFirstLogo )
            Graphics2D.drawImage( Assets.topBar, GameMain.screenWidth >> 1, 0, Graphics.TOP | Graphics.HCENTER);
        
        if ( showSecondLogo )
            Graphics2D.drawImage( Assets.bottomBar, GameMain.screenWidth >> 1, GameMain.screenHeight, Graphics.BOTTOM | Graphics.HCENTER );
    }
    
    public void layout()
    {
        // Every layout pass stops all music.
        Music.stopAll();
    }
    
    public void update()
    {        
    }
    
}

/*
 * Shows three splash images in turn, each over a background filled with that frame's colour value.
 * It advances on a key release, a pointer release, or once the elapsed counter passes 9. Each
 * advance resets the counter. After the last image, every path sets running, unloads the loaded
 * images, clears the current screen and calls GameMain.onSplashFinished.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;
import calsalio.core_gui.Screen;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;

public class SplashScreen extends Screen
{
    private Image[] images = new Image[3];
    /**
     * Fill colours for each frame; -1 has all bits set.
     */
    private int[] frameIds = {-1, -1, -1};
    private int frameIndex;
    float elapsed = 0;
    
    public SplashScreen()
    {
        images[0] = ImageLoader.load("/splash_1.png");
        images[1] = ImageLoader.load("/splash_2.png");
        images[2] = ImageLoader.load("/splash_3.png");
        
        elapsed = 0;
        frameIndex = 0;
    }

    public void drawBackground()
    {
    }

    public void layout()
    {
    }

    public void update()
    {
        Graphics2D.setColor(frameIds[frameIndex]);
        Graphics2D.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        
        // An image that failed to load stays null, and only the colour fill is drawn.
        if (images[frameIndex] != null)
            Graphics2D.drawImage(images[frameIndex], GameMain.screenWidth/2, GameMain.screenHeight/2, 3);
    }
    
    public boolean handleKey( KeyEvent event )
    {
        // Key presses are consumed without advancing; only a release moves to the next image.
        if ( event.pressed )
            return true;
        else
        {
            elapsed = 0;
            ++frameIndex;
            if ( frameIndex >= images.length)
            {
                running = true;
                
                // Null checks cover images that failed to load.
                if ( images[0] != null )
                ImageLoader.unload( images[0] );
                if ( images[1] != null )
                    ImageLoader.unload( images[1] );
                if ( images[2] != null )
                    ImageLoader.unload( images[2] );
                Screen.setCurrent( null );
                GameMain.onSplashFinished();
            }
        }
        
        return true;
    }
    
    public boolean handlePointer(PointerEvent event)
    {
        // Pointer presses are reported unhandled, while key presses are consumed.
        if ( !event.pressed )
        {
            elapsed = 0;
            ++frameIndex;
            
            if ( frameIndex >= images.length)
            {
                running = true;
                
                if ( images[0] != null )
                    ImageLoader.unload( images[0] );
                if ( images[1] != null )
                    ImageLoader.unload( images[1] );
                if ( images[2] != null )
                    ImageLoader.unload( images[2] );
                
                setCurrent( null );
                GameMain.onSplashFinished();
            }
            
            return true;
        }
        else
            return false;
    }
    
    public void advanceTime(float seconds)
    {
        // each splash image stays until 9 time units have passed
        elapsed += seconds;
        // The test is strictly greater, so a total of exactly 9 does not advance; at 0.5 per call
        // the 19th call reaches 9.5 and advances.
        if ( elapsed > 9)
        {
            // Any time beyond 9 is dropped rather than carried into the next image.
            elapsed = 0;
            ++frameIndex;
            if ( frameIndex >= images.length)
            {
                running = true;
                
                if ( images[0] != null )
                    ImageLoader.unload( images[0] );
                if ( images[1] != null )
                    ImageLoader.unload( images[1] );
                if ( images[2] != null )
                    ImageLoader.unload( images[2] );
                Screen.setCurrent( null );
                GameMain.onSplashFinished();
            }
        }
        
        
    }
}

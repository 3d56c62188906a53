/*
 * Screen used for the game: the constructor copies the base canvas size into GameMain's static
 * width and height and gives Graphics2D the drawing buffer, so it must be built before code that
 * reads those values. Key and pointer events are passed to Input only when TextFrame is not in
 * portrait mode. The two soft keys are passed as raw key codes, and every other key is mapped to
 * its game action first. Key presses also go to DebugToggles, and pointer drags are ignored.
 */
package calsalio.core;

public class GameCanvas extends calsalio.system.BaseCanvas
{
	/** Keys in top row of a standard QWERTY keyboard. */
	public static final int[] topRowKeys = new int[] {
		'Q', 'q', 'W', 'w', 'E', 'e', 'R', 'r', 'T', 't', 'Y', 'y', 'U', 'u',
		'I', 'i', 'O', 'o', 'P', 'p'
	};

	/** Keys in bottom row of a standard QWERTY keyboard. */
	public static final int[] bottomRowKeys = new int[] {
		'Z', 'z', 'X', 'x', 'C', 'c', 'V', 'v', 'B', 'b', 'N', 'n', 'M', 'm',
		',', '.'
	};

	/** Keys in middle row of a standard QWERTY keyboard, left side. */
	public static final int[] middleRowLeft = new int[] {
		'A', 'a', 'S', 's', 'D', 'd', 'F', 'f' 
	};

	/** Keys in middle row of a standard QWERTY keyboard, right side. */
	public static final int[] middleRowRight = new int[] {
		'H', 'h', 'J', 'j', 'K', 'k', 'L', 'l' 
	};

	public GameCanvas()
	{
		calsalio.core.GameMain.screenHeight = super.getScreenHeight();
		calsalio.core.GameMain.screenWidth = super.getScreenWidth();
                
		calsalio.graphic2d.Graphics2D.init(super.getBuffer());
	}

	public void keyReleased (int keyCode)
	{
		// The else binds to the inner if, so in portrait mode releases are dropped entirely.
		if (calsalio.core_gui.TextFrame.isPortrait() == false)
			if (keyCode == calsalio.core.GameMain.leftSoftKey || keyCode == calsalio.core.GameMain.rightSoftKey)
			{
				calsalio.core.Input.setKey( keyCode, false);
			}
			else
		calsalio.core.Input.setKey(super.getGameAction(keyCode), false);
	}
	
	public void keyPressed (int keyCode)
	{
		if (calsalio.core_gui.TextFrame.isPortrait() == false)
		{
		if (keyCode == calsalio.core.GameMain.leftSoftKey || keyCode == calsalio.core.GameMain.rightSoftKey)
			{
				calsalio.core.Input.setKey( keyCode, true);
			}
			else
		{
		calsalio.core.Input.setKey (super.getGameAction(keyCode), true);
		}

		// Each key press in landscape reaches the debug toggles, whatever the key.
		calsalio.gui.DebugToggles.onKey(keyCode);
		
		}
	}


    protected void pointerPressed(int x, int y)
    {
	if (calsalio.core_gui.TextFrame.isPortrait() == false)
	{
         calsalio.core.Input.setPointer(x, y, true);
	}
    }

    protected void pointerDragged(int x, int y)
    {
        
    }

    protected void pointerReleased(int x, int y)
    {
	if (calsalio.core_gui.TextFrame.isPortrait() == false)
	{
         calsalio.core.Input.setPointer(x, y, false);
	}
    }

}

/*
 * Shows a block of wrapped text in a content rectangle, with an optional tiled frame and up and
 * down arrows for scrolling. The constructors lay out the content and create the arrows only when
 * the panel starts out scrollable. setText wraps the text to contentWidth and turns scrolling on
 * when the text is taller than the content. advanceTime moves scrollOffset, which is 0 at the top
 * and negative further down, while an arrow is focused, and update draws the lines shifted by it.
 * The key handlers focus the arrows, and onOk or onBack set running when the matching command
 * widget exists and a parent is set.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;

import java.util.Vector;

public class TextListPanel extends Screen {
	
	private final int upButtonId = 100;
	private final int downButtonId = 101;
	/**
	 * Read only when autoSize is off, where it moves the top of the content to the middle of the
	 * screen.
	 */
	protected boolean centered = false;
	
	protected Vector lines = new Vector();	
	protected int textHeight = 0;
	/**
	 * A pixel shift that is 0 or less. At 0 the first line is at the top, and more negative values
	 * move the text up.
	 */
	protected float scrollOffset = 0.0f;

	protected boolean scrollable = false;
	private final float scrollSpeed = 60.0f;
	
	protected int fontId = 0;
	protected boolean autoSize = true;

	public void setAutoSize(boolean vl) {
		autoSize = vl;
	}
	
	/**
	 * Button positions come from contentTop and contentHeight, so layoutContent must run first.
	 * Up sits one and a half arrow widths above the content, down half a width below it.
	 */
	private void createScrollButtons() {

		// create scroll buttons
		int unit = Assets.panel.getWidth();
		int margin = unit / 20 + unit / 2;
		int topmargin = Assets.topBar.getHeight() + GameMain.font.getHeight() * 3;
		int xPos = GameMain.screenWidth / 2 - Assets.arrowUpImage
				.getWidth() / 2;
		int y = contentTop - Assets.arrowUpImage.getWidth() - Assets.arrowUpImage.getWidth() / 2;
		IconButton up = new IconButton(xPos, y,
				Assets.arrowUpImage, Assets.arrowUpFocusedImage, upButtonId);
		up.setOwner(this);
		up.setAmplitude(1.0f);
		addWidget(up);
		up.setVisible(false);

		y = contentTop + contentHeight + Assets.arrowUpImage.getWidth() / 2;
		IconButton down = new IconButton(xPos, y,
				Assets.arrowDownImage, Assets.arrowDownFocusedImage, downButtonId);
		down.setOwner(this);
		down.setAmplitude(-1.0f);
		addWidget(down);
		down.setVisible(false);
	}
	
	/**
	 * hidden mirrors scrollable. The arrows exist only when the panel starts out scrollable, and
	 * advanceTime's null checks cover a panel that becomes scrollable later through setText.
	 */
	public TextListPanel(boolean scrollable,int fontId,boolean isAutoSize,Screen parent) {
		this.scrollable = scrollable;
		setHidden(this.scrollable);
		
		this.fontId = fontId;
		this.autoSize = isAutoSize;
		layoutContent();
		if(this.scrollable)
			createScrollButtons();			
		this.parent = parent;
	}
	
	/**
	 * fontId and autoSize keep their field defaults of 0 and true here.
	 */
	public TextListPanel(boolean scrollable) {
		this.scrollable = scrollable;
		setHidden(this.scrollable);
		layoutContent();

		if(this.scrollable)
			createScrollButtons();		
	}
	
	public TextListPanel(boolean scrollable,Screen parent) {
		this.scrollable = scrollable;
		this.parent = parent;
		setHidden(this.scrollable);
		layoutContent();
		
		if(this.scrollable)
		  createScrollButtons();
	}
	
	
	/**
	 * With autoSize off, the content spans the full width from below the top bar, or from
	 * mid-screen when centered is set, down to the bottom bar. The auto layout uses the same tile
	 * count as the column panel, dropping two tiles each way so the outside frame ring still fits.
	 */
	protected void layoutContent(){
		if(!autoSize)
		{
			this.contentLeft = 0;
			contentTop = Assets.topBar.getHeight() + 0;
			if(centered) 
			   contentTop = GameMain.screenHeight/2 + 0;
			contentWidth = GameMain.screenWidth;
			contentHeight = GameMain.screenHeight - contentTop - Assets.bottomBar.getHeight() + 0;
		}
		else //auto layout
		{
			//get the nearest big square amount of text items fit into the panel
			//then get the center of that
			int availableHeight = GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.topBar.getHeight();
			int iRow = GameMain.screenWidth / Assets.frameTiles[0].getWidth();
			int jRow = availableHeight / Assets.frameTiles[0].getHeight();
			contentWidth = (iRow - 2) * Assets.frameTiles[0].getWidth();
			contentHeight = (jRow - 2) * Assets.frameTiles[0].getHeight();			
			this.contentLeft = (GameMain.screenWidth - contentWidth) /2;
			contentTop = Assets.topBar.getHeight() + (availableHeight - contentHeight) / 2;
		}
	}

	/**
	 * The up arrow is shown again while scrollOffset is below 0. While it is focused, scrollOffset
	 * rises by delta*scrollSpeed until it is clamped at 0, after which the arrow hides and loses
	 * focus.
	 */
	public void advanceTime(float delta) {		
		super.advanceTime(delta);
		if(scrollable) {
			Widget up = findWidget(upButtonId);
			if (up != null && up.visible == false
					&& scrollOffset < 0.0f) {
				up.setVisible(true);
			}
			if (up != null && up.enabled && up.visible) {
				if (up.focused) {
					if (scrollOffset < 0.0f) {
						scrollOffset += delta * scrollSpeed;
						if (scrollOffset > 0.0f)
							scrollOffset = 0.0f;
					} else {
						up.setVisible(false);
						up.setFocused(false);
					}
				}
			}

			// limit is the most negative offset, set so the last line reaches the bottom. Example:
			// a font height of 20, 12 lines and a contentHeight of 200 give 10 visible rows and a
			// limit of -40.
			int limit = -GameMain.getFont(fontId).getHeight()
			        * (lines.size() - (contentHeight / GameMain.getFont(fontId).getHeight()));
			Widget down = findWidget(downButtonId);
			if (down != null && down.visible == false
					&& scrollOffset > limit) {
				down.setVisible(true);
			}
			if (down != null && down.enabled && down.visible) {
				if (down.focused) {
					if (scrollOffset > limit) {
						scrollOffset -= delta * scrollSpeed;
						if (scrollOffset < limit)
							scrollOffset = limit;
					} else {
						down.setVisible(false);
						down.setFocused(false);
					}
				}
			}
		}

	}	
	
	/**
	 * The check uses a height that leaves out the last line's spacing. Once the text is
	 * scrollable, it is wrapped again to the same width and measured at the full height per line.
	 */
	public void setText(String text,String seperator) {		
		lines = FontRenderer.wrapText(text,seperator,contentWidth);		
		textHeight = lines.size() * GameMain.getFont(fontId).getHeight() - GameMain.getFont(fontId).getLineSpacing();
		//check if its scrollable after text layout
		if(updateScrollable())  {
			lines = FontRenderer.wrapText(text,seperator,contentWidth);	
			textHeight = (lines.size() * GameMain.getFont(fontId).getHeight());
		}		
	}
	
	public void setText(String text) {
		setText(text,"+");
	}
	
	/**
	 * Setting hidden together with scrollable keeps the flag the constructors set in step with the
	 * new text.
	 */
	private boolean updateScrollable() {
	    scrollable = (textHeight > contentHeight);
	    hidden = scrollable;
		return scrollable;	    
	}

	public void drawBackground() {
	}
	
	public void layout() {

	}

	/**
	 * Non-scrollable text is centred vertically by offset. The frame is drawn only in auto layout,
	 * under a clip widened by one tile. Every line is centred at the content's horizontal middle,
	 * and lines outside the screen are skipped.
	 */
	public void update() {
	    
		int lineH = GameMain.getFont(fontId).getHeight();
		int offset = 0;
		if(!scrollable) {			
			offset = (contentHeight - lineH * lines.size()) / 2;			
		}

		Graphics2D.setClip(contentLeft,contentTop ,contentWidth,contentHeight);
		
		if(autoSize) {
			int sub = Assets.frameTiles[0].getWidth();
			int sub1 = Assets.frameTiles[0].getHeight();
			Graphics2D.setClip(contentLeft - sub,contentTop - sub1 ,contentWidth + sub * 2,contentHeight + sub1 * 2);
			drawFrame(contentWidth,contentHeight);
		}

		Graphics2D.setClip(contentLeft,contentTop ,contentWidth,contentHeight);
	    int yBase = 0;
	    
		for (int line = 0; line < lines.size(); line++) {				
				int lineY = contentTop + yBase + line * lineH  + (int)scrollOffset + offset;										           
				if(lineY < 0 || lineY > GameMain.screenHeight) continue; 					
				if(!hidden)	{
				    FontRenderer.drawString((String)lines.elementAt(line), contentLeft + contentWidth / 2, lineY, 17,fontId);
				}
				else 
					FontRenderer.drawString((String)lines.elementAt(line), contentLeft + contentWidth / 2, lineY, 17,fontId);		
			}
	}

	/**
	 * The tiles run from -1 to cols, forming a ring just outside the content rectangle, and use
	 * the same corner, edge and side indexes as the column panel's frame.
	 */
	protected void drawFrame(int width,int height) {
		int cols = contentWidth / Assets.frameTiles[0].getWidth();
		int rows = contentHeight / Assets.frameTiles[0].getHeight();
		
		for(int x=-1; x <= cols; x++) {
			int rIndex = 0;
			for(int y = -1;y <=  rows; y++) {
				
				int row = 0;
				
				if(x == -1 && y == -1)
					row = 0;
				else if(x==cols && y==-1)
					row = 2;
				else if(x > -1 && y==-1)
					row = 1;
				else if(x==-1 && y == rows)
					row = 3;
				else if(x==cols && y == rows)
					row = 5;
				else if(x > -1 && y == rows)
					row = 4;
				else if(x==-1)
					row = 6;
				else if(x==cols)
					row = 7;
				else
					row = 8;
				
				int xPos = x*Assets.frameTiles[0].getWidth();
				int yPos = y*Assets.frameTiles[0].getHeight();
				Graphics2D.drawImage(Assets.frameTiles[row],xPos + contentLeft,yPos + contentTop,0);
			}
		}
	}

	/**
	 * The key counts as handled only when a CMD_CANCEL widget exists and a parent is set. In that
	 * case, running is set to true.
	 */
	public boolean onBack() {
		if(this.findWidget(CMD_CANCEL) != null 
		      && parent !=null)
		{
		    running = true;
			return true;
		}
		return false;
	}

	/**
	 * This mirrors onBack, but requires a CMD_OK widget instead.
	 */
	public boolean onOk() {
		if(this.findWidget(CMD_OK) != null
		      && parent !=null)
        {
		    running = true;
			return true;
        }
		return false;
	}

	public boolean pressConfirm() {
		return onOk();
	}

	/**
	 * These flags are set by the release handlers and cleared by the press handlers.
	 */
	private boolean scrollingUp = false,scrollingDown = false;
	/**
	 * Focusing the down arrow makes advanceTime scroll down until the limit is reached. A
	 * non-scrollable panel returns false, leaving the key unhandled.
	 */
	public boolean releaseNext() {
		if(scrollable) {
		    Widget w = this.findWidget(downButtonId);
		    if(w!=null) w.setFocused(true);
		    scrollingUp = false;
		    scrollingDown = true;
			return true;
		}
		return false;
	}
	public boolean pressNext() {
		if(scrollable){
			scrollingDown = false;
		    return true;
		}
		return false;
	}

	/**
	 * Mirror of releaseNext for the up button.
	 */
	public boolean releasePrev() {
		if(scrollable){
		    Widget w = this.findWidget(upButtonId);
		    if(w!=null) w.setFocused(true);
		    scrollingUp = true;
		    scrollingDown = false;
			return true;
		}
	    return false;        
	}

	/**
	 * Only clears scrollingUp. A non-scrollable panel returns false.
	 */
	public boolean pressPrev() {
		if(scrollable){
			scrollingUp = false;
			return true;
		}	
        return false;        
	}

	public void resetLayout() {

	}

	public void onShow() {

	}
	
	/**
	 * Defers entirely to Screen's hide handling.
	 */
	public void onHide() {
		super.onHide();
	}

}

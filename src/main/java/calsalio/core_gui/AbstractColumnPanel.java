/*
 * Shows rows of items laid out in weighted columns inside an optional tiled frame, scrolled by two
 * arrow buttons. The constructor sets the content rectangle and then creates the hidden up and
 * down arrows, which must come after the rectangle because their positions derive from it. Each
 * frame, advanceTime moves the pixel scrollPosition while an arrow has focus, and update turns
 * that position into a whole-row scrollOffset and draws the rows that fit. releasePrev and
 * releaseNext start scrolling by focusing an arrow. pressConfirm hands selectedIndex to the
 * subclass's onSelect. The row count comes from column 0, so every other column needs at least
 * that many items.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.system.Assets;

import java.util.Vector;

public abstract class AbstractColumnPanel extends Screen {

	/**
	 * These two ids tag the arrow buttons so that findWidget can fetch them again in advanceTime
	 * and in the key handlers.
	 */
	private final int upButtonId = 100;
	private final int downButtonId = 101;
	/**
	 * The gap in pixels that is added after each column's width when the next column's x is
	 * computed.
	 */
	private static int columnGap = 4;

	/**
	 * Holds Column objects, which are read by index with getColumn. The constructor seeds one
	 * full-width column of type 33, which is not 1, so its items are drawn left-aligned.
	 */
	protected Vector columns = null;
	protected Vector columnTitles = new Vector();
	/**
	 * The index of the first drawn row. update recomputes it from scrollPosition as a whole number
	 * of rows.
	 */
	protected int scrollOffset = 0;
	protected int rowStep = 1;

	/**
	 * The scroll distance in pixels, kept between 0 and the scrollMax value that advanceTime
	 * computes.
	 */
	protected float scrollPosition = 0;
	protected boolean autoSize = true;

	private final float scrollSpeed = 180.0f;
	public boolean active = false;

	public boolean showTitles = false;
	protected int fontId = 0;
	private boolean framed = true;

	/**
	 * The row that gets the selection image and is passed to onSelect. The default of -1 matches
	 * no row, so nothing is highlighted.
	 */
	private int selectedIndex = -1;
	
	public void setSelectedIndex(int idx) {
		selectedIndex = idx;
	}

	/**
	 * Places the up arrow one and a half arrow widths above contentTop and the down arrow half a
	 * width below the content's bottom, centred horizontally. Their opposite amplitudes make them
	 * bob in opposite phase.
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

	public AbstractColumnPanel(int fontId, boolean framed) {
		this.hidden = true;
		columns = new Vector();
		columns.addElement(new Column(1.0f, 33));
		this.fontId = fontId;
		this.framed = framed;
		// layoutContent also creates the scroll buttons, so every panel has them.
		layoutContent();
	}

	/**
	 * In the framed case, this counts the whole frame tiles that fit across the screen and down
	 * the height between the bars, then drops two so the border ring drawn outside the content
	 * still fits. For example, a width of 240 with 16-pixel tiles gives 15 tiles, a contentWidth
	 * of 13*16=208 and a contentLeft of 16.
	 */
	private void layoutContent() {
		if (!framed) {
			this.contentLeft = 0;
			contentTop = Assets.topBar.getHeight() + 0;
			contentWidth = GameMain.screenWidth;
			contentHeight = GameMain.screenHeight - contentTop - Assets.bottomBar.getHeight() + 0;
		} else // auto layout
		{
			// get the nearest big square amount of text items fit into the
			// panel
			// then get the center of that
			int availableHeight = GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.topBar.getHeight();
			int iRow = GameMain.screenWidth / Assets.frameTiles[0].getWidth();
			int jRow = availableHeight / Assets.frameTiles[0].getHeight();
			contentWidth = (iRow - 2) * Assets.frameTiles[0].getWidth();
			contentHeight =  (jRow - 2) * Assets.frameTiles[0].getHeight();
			this.contentLeft = (GameMain.screenWidth - contentWidth) / 2;
			contentTop = Assets.topBar.getHeight() + (availableHeight - contentHeight) / 2;
		}
		createScrollButtons();
	}

	protected Column getColumn(int idx) {
		return (Column) columns.elementAt(idx);
	}

	/**
	 * When all rows fit, this resets the scroll and hides both arrows. Otherwise it shows the
	 * arrows, then hides up at the first row and down once the last row is in view. Example: with
	 * 10 items, rows 20 pixels high and contentHeight 100, nRow is 5 and scrollMax is
	 * (10-5+1)*20=120.
	 */
	public void advanceTime(float delta) {
		super.advanceTime(delta);

		int tSize = getColumn(0).items.size();
		int nRow = contentHeight / GameMain.getFont(fontId).getHeight();
		float scrollMax = (tSize - nRow + 1) *  GameMain.getFont(fontId).getHeight();

		hidden = ((tSize * GameMain.getFont(fontId).getHeight()) > contentHeight);
		if(!hidden) {
			scrollOffset = 0;   
			
			Widget up = findWidget(upButtonId);		
			if(up !=null) up.setVisible(false); 
			Widget down = findWidget(downButtonId);		
			if(down !=null) down.setVisible(false); 
	    }
		else {
			Widget up = findWidget(upButtonId);		
			if(up !=null) up.setVisible(true); 

			int pos = (int)scrollPosition / GameMain.getFont(fontId).getHeight();			
			if(pos <=0) 
				up.setVisible(false);
			
			Widget down = findWidget(downButtonId);		
			if(down !=null) down.setVisible(true); 
			
			if(pos + nRow >= tSize) 
				down.setVisible(false);					
		}
		
	 	// This second pass shows the up arrow again whenever there is room to scroll up. While the
	 	// arrow stays focused, scrollPosition shrinks toward 0. Reaching 0 hides the arrow and
	 	// drops its focus, which ends the scroll.
	 	Widget up = findWidget(upButtonId);		
		if (up != null && up.visible == false
		        && scrollPosition > 0.0f) {
			up.setVisible(true);
		}
		if (up != null && up.enabled && up.visible) {
			if (up.focused) {
				if (scrollPosition > 0.0f) {					
					scrollPosition -= delta * scrollSpeed;
					if (scrollPosition < 0.0f)
						scrollPosition = 0.0f;
				} else {
					up.setVisible(false);	
					up.setFocused(false);					
				}
			}
		}
		// This is the same scheme for downward scrolling, bounded by scrollMax instead of 0.
		Widget down = findWidget(downButtonId);
		if (down != null && down.visible == false
				&& scrollPosition < scrollMax) {
			down.setVisible(true);
		}
		if (down != null && down.enabled && down.visible) {
			if (down.focused) {
				if (scrollPosition < scrollMax) {
					scrollPosition += delta * scrollSpeed;
					if (scrollPosition > scrollMax)
						scrollPosition = scrollMax;
				} else {
					down.setVisible(false);
					down.setFocused(false);
				}
			}
		}
	}

	public void onShow() {
	}

	public boolean onBack() {
		return false;
	}

	public void resetLayout() {
	}

	/**
	 * x and y run from -1 to cols and rows inclusive, so the tiles form a ring just outside the
	 * content rectangle. The tile index is 0, 1 or 2 along the top (left corner, edge, right
	 * corner), 3, 4 or 5 along the bottom, 6 for the left side, 7 for the right side and 8 for the
	 * interior.
	 */
	private void drawFrame(int width, int height) {
		int cols = contentWidth / Assets.frameTiles[0].getWidth();
		int rows = contentHeight / Assets.frameTiles[0].getHeight();

		for (int x = -1; x <= cols; x++) {
			int rIndex = 0;
			for (int y = -1; y <= rows; y++) {

				int row = 0;

				if (x == -1 && y == -1)
					row = 0;
				else if (x == cols && y == -1)
					row = 2;
				else if (x > -1 && y == -1)
					row = 1;
				else if (x == -1 && y == rows)
					row = 3;
				else if (x == cols && y == rows)
					row = 5;
				else if (x > -1 && y == rows)
					row = 4;
				else if (x == -1)
					row = 6;
				else if (x == cols)
					row = 7;
				else
					row = 8;

				int xPos = x * Assets.frameTiles[0].getWidth();
				int yPos = y * Assets.frameTiles[0].getHeight();
				Graphics2D.drawImage(Assets.frameTiles[row], xPos + contentLeft, yPos
						+ contentTop, 0);
			}
		}
	}

	/**
	 * Rows that fit are centred vertically. Overflowing rows start one row below contentTop and
	 * begin at row scrollPosition / rowHeight; for example, a scrollPosition of 45 with 20-pixel
	 * rows starts at row 2.
	 */
	public void update() {
		
		int rowHeight = GameMain.getFont(fontId).getHeight();
		int baseY = 0;
		baseY += contentTop + rowHeight;
		int tSize = getColumn(0).items.size();
		int nRow = contentHeight / GameMain.getFont(fontId).getHeight();

		hidden = ((tSize * rowHeight) > contentHeight);
		if(!hidden) {
			scrollOffset = 0;
			baseY = contentTop + (contentHeight - tSize * rowHeight) / 2;   
			
			Widget up = findWidget(upButtonId);		
			if(up !=null) up.setVisible(false); 
			Widget down = findWidget(downButtonId);		
			if(down !=null) down.setVisible(false); 
	    }
		else {
			scrollOffset = ((int) scrollPosition / GameMain.getFont(fontId).getHeight());
		}

		
		if(framed) {
			int sub = Assets.frameTiles[0].getWidth();
			int sub1 = Assets.frameTiles[0].getHeight();
			// This widens the clip by one tile on every side so the frame ring outside the content
			// can be drawn.
			Graphics2D.setClip(contentLeft - sub,contentTop - sub1 ,contentWidth + sub * 2,contentHeight + sub1 * 2);
			drawFrame(contentWidth,contentHeight);
		}

		// This narrows the clip back to the content rectangle so that rows and titles cannot spill
		// over the frame.
		Graphics2D.setClip(contentLeft,contentTop ,contentWidth,contentHeight);
		
		for (int y = 0; y < nRow; y++) {
			
			int printIndex = scrollOffset + y;
			if (printIndex >= tSize)
				break;
			int xBase = contentLeft;
			int yPos = baseY + y * rowHeight;
			
			if (printIndex == selectedIndex) {
				Graphics2D.drawImage(Assets.selectionImage,0,yPos - 1,20);
			}

			for (int x = 0; x < columns.size(); x++) {
				Column c = getColumn(x);
				float colWidth = contentWidth * c.weight;
				// update reads index printIndex from every column, so each column needs an entry
				// for every row of column 0.
				Renderer e = (Renderer) c.items.elementAt(printIndex);
				if (e.isEnabled())
					e.render(xBase, yPos, (int) colWidth, rowHeight, c.type);
				// The next column starts after this column's weighted width plus columnGap,
				// truncated to whole pixels.
				xBase = (int)(xBase + (colWidth + columnGap));
			}
		}

		// Titles are drawn at baseY, the same y as the first row. Columns of type 1 get a centred
		// title and all others a left-aligned one.
		if (showTitles) {
			int xBase = contentLeft;
			for (int x = 0; x < columns.size(); x++) {
				Column c = getColumn(x);
				float colWidth = contentWidth * c.weight;
				if (c.type == 1) {
					FontRenderer
							.drawString((String) columnTitles
									.elementAt(x),
									xBase
											+ (int)colWidth
											/ 2, baseY,
									33,fontId);
				} else {
					FontRenderer.drawString((String) columnTitles
							.elementAt(x), xBase, baseY,
							36,fontId);
				}
				xBase = (int)(xBase + colWidth)
						+ columnGap;
			}
		}

		// This restores the full-screen clip so that drawing done after this panel is not cut off.
		Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
	}

	public abstract void onSelect(int focusedIndex);

	/**
	 * This empties each column by replacing its vector. The columns themselves, with their weights
	 * and types, stay in place.
	 */
	public void clearColumns() {
		for (int x = 0; x < columns.size(); x++) {
			Column c = getColumn(x);
			c.clearItems();
		}
	}

	public void addItem(String txt, int column) {
		addItem(txt, null, column);
	}

	/**
	 * This wraps the text in a TextItem and appends it to the given column, which must already
	 * exist.
	 */
	public void addItem(String txt, Image img, int column) {
		getColumn(column).items
				.addElement(new TextItem(txt));
	}

	public boolean onOk() {	    
	    return false;
	}
	
	/**
	 * Focusing the up arrow makes advanceTime scroll up frame by frame until the top is reached.
	 * The method always reports the key as handled.
	 */
	public boolean releasePrev() {
	    Widget w = this.findWidget(upButtonId);
	    if(w!=null) w.setFocused(true);
		return true;
	}
	
	public boolean pressPrev() {
		return true;
	}
	public boolean releaseNext() {
	    Widget w = this.findWidget(downButtonId);
	    if(w!=null) w.setFocused(true);
		return true;
	}
	
	public boolean pressNext() {
		return true;
	}

	/**
	 * This passes selectedIndex to the subclass, so it can be -1 if setSelectedIndex was never
	 * called.
	 */
	public boolean pressConfirm() {
		if(scrollOffset != -1) 
			onSelect(selectedIndex);
	    return true;
	}
}

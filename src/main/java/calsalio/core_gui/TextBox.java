/*
 * Draws separated text lines inside a fixed rectangle, with an optional tiled border drawn inside
 * its bounds. setText splits the text and measures its height; if the text is taller than the box,
 * it wraps the text again to the width inside the frame insets and marks the box scrollable. draw
 * centres the text vertically when it is not scrollable, clips to the insets and draws each line
 * centred horizontally.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;
import calsalio.system.FrameInsets;

import java.util.Vector;

public class TextBox {
	
	private Vector lines;
	private int x, y, width, height;
	
	private int textHeight = 0;
	private float scrollOffset = 0.0f;

	private final float lineHeight = 30.0f;
	private boolean scrollable = false;
	
	public boolean bordered = false;
	/**
	 * The font used for measuring and drawing, 2 unless a caller changes it.
	 */
	public int fontId = 2;
	
	public TextBox(boolean scrollable,int x, int y,int width,int height) {		
		lines = new Vector();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.scrollable = scrollable;
	}
	
	public void setY(int y){
		this.y = y;
	}
	
	/**
	 * The first height leaves out the last line's spacing. Example: 5 lines with a font height of
	 * 20 and spacing of 4 give 96, so a box of height 80 becomes scrollable, and the rewrapped
	 * lines are then measured at the full height per line.
	 */
	public void setText(String text,String seperator) {		
		lines = FontRenderer.splitText(text,seperator);	
		textHeight = (lines.size() * GameMain.getFont(fontId).getHeight() -  GameMain.getFont(fontId).getLineSpacing());
		//check if its scrollable after text layout
		if(updateScrollable())  {
			//wrap the lines again to the width left inside the frame
			lines = FontRenderer.wrapText(text,seperator,(width - FrameInsets.innerLeft - FrameInsets.innerRight) );	
			textHeight = (lines.size() * GameMain.getFont(fontId).getHeight());
		}
	}
	
	public void setText(String text) {
		setText(text,"+");
	}
	
	private boolean updateScrollable() {
	    scrollable = (textHeight > height);    
		return scrollable;	    
	}

	public void draw() {	    
		int lineH = GameMain.getFont(fontId).getHeight();
		int offset = 0;
		if(!scrollable) {			
			offset = (height - lineH * lines.size()) / 2;			
		}

		Graphics2D.setClip(x + FrameInsets.left,y + FrameInsets.top ,width - FrameInsets.left - FrameInsets.right,height - FrameInsets.top - FrameInsets.bottom);
		
		// The border is drawn under the outer clip first, and then the clip shrinks to the inner
		// insets so that text stays inside the border.
		if(bordered) {
			drawFrame(width,height);
			Graphics2D.setClip(x + FrameInsets.innerLeft,y + FrameInsets.innerTop ,width - FrameInsets.left - FrameInsets.innerRight,height - FrameInsets.top - FrameInsets.innerBottom);			
		}
		else
		   Graphics2D.setClip(x,y + FrameInsets.innerTop ,width,height - FrameInsets.top - FrameInsets.innerBottom);
						
	    int yBase = 0;
	    
		for (int line = 0; line < lines.size(); line++) {				
				int lineY = y + yBase + line * lineH  + (int)scrollOffset + offset;										           
				if(lineY < 0 || lineY > GameMain.screenHeight) continue; 					
				if(!scrollable)	{
				    System.out.println(">>" + x + "," + width/2);
				    FontRenderer.drawString((String)lines.elementAt(line), x + width / 2, lineY, 17,fontId);
				}
				else 
					FontRenderer.drawString((String)lines.elementAt(line), x + width / 2, lineY, 17,fontId);		
			}
	}

	/**
	 * Unlike the panels' frames, these tiles run from 0 to cols-1, so the border lies inside the
	 * box. It uses the same index scheme of corners, edges, sides and an interior of 8.
	 */
	private void drawFrame(int width,int height) {
		int cols = width / Assets.frameTiles[0].getWidth();
		int rows = height / Assets.frameTiles[0].getHeight();
		
		for(int x=0; x < cols; x++) {
			int rIndex = 0;
			for(int y = 0;y < rows; y++) {
				
				int row = 0;
				
				if(x == 0 && y == 0)
					row = 0;
				else if(x==cols-1 && y==0)
					row = 2;
				else if(x>0 && y==0)
					row = 1;
				else if(x==0 && y == rows-1)
					row = 3;
				else if(x==cols-1 && y == rows-1)
					row = 5;
				else if(x>0 && y == rows-1)
					row = 4;
				else if(x==0)
					row = 6;
				else if(x==cols-1)
					row = 7;
				else
					row = 8;
				
				int xPos = x*Assets.frameTiles[0].getWidth();
				int yPos = y*Assets.frameTiles[0].getHeight();
				Graphics2D.drawImage(Assets.frameTiles[row],xPos+this.x,yPos+this.y,0);
			}
		}
	}

}

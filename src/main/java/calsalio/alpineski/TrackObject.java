/*
 * Represents one placed map object. load reads an id and a packed position, takes the size and
 * texture name from the sprite table, and sets role flags from that name; checkpoint, edge and
 * track point markers load no image, and every other object must load one. draw picks a path by
 * role: gates swing between frames, flags cycle back and forth, rabbits drift and can be hit by
 * the skier, other animated objects drift sideways, and the rest show one frame or a randomly
 * stepping one. Each path maps world to screen by subtracting the camera, adding the skier base
 * offset and dividing by SkiGame.scaleFactor.
 */
package calsalio.alpineski;

import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.gui.ChampionshipsMenu;
import java.io.DataInputStream;
import java.io.IOException;

public class TrackObject {

	public Image    texture;
	public int      worldX, worldY;
	public int      width, height;
	/**
	 * 0 for normal sprites; after load, 2 for mirrored ones. The draw calls receive it directly as
	 * the transform.
	 */
	public int      flipMode;
	public int      frameCount=1;
	public int      frameIndex=0;
	/**
	 * Tick of the last frame change; for gates, 0 also marks the resting middle frame.
	 */
	public int      lastFrameTick=0;
	/**
	 * 0 steps frames forward and 1 steps them backward in the cycling and gate paths.
	 */
	public int	    frameDirection=0;
	public int      animStartTick=0;
	public boolean  isCheckpoint=false;
	public boolean  isLeftEdge=false;
	public boolean  isRightEdge=false;
	public boolean  isRedGate=false;
	public boolean  isBlueGate=false;
	public boolean  isTrackPoint=false;
	public boolean  isAnimated=false;
	/**
	 * Ticks per world unit of sideways drift; 0 means the object stays in place.
	 */
	public int      animPeriod=0;
	public boolean  isRabbit=false;
	/**
	 * True while a hit rabbit is shown at hitX, hitY instead of drifting.
	 */
	public boolean  isTriggered=false;
	public int      hitX=0;
	public int      hitY=0;
	public boolean  isFlag=false;
	
	/**
	 * Returns 0 when an object other than a marker gets no texture, otherwise 1; marker objects
	 * keep a null texture and a frameCount of 1.
	 */
	public int load(DataInputStream stream) throws IOException {
		int bRequireTexture=0;		
		byte objectId = stream.readByte();
		SpriteInfo SI=SpriteTable.get(objectId);
		if(SI==null) System.out.println("ERROR: Bad object ID ("+objectId+")");
		int wMS = stream.readInt(); 				
		// high 16 bits: x in sign-magnitude form, low 16 bits: y
		int x = ((wMS & 0xffff0000)>>16);
		// The arithmetic shift copies bit 31 into the upper bits, but the 0x7fff mask drops them:
		// wMS 0x80050040 gives x = -5 and y = 64, while 0x00050040 gives x = 5.
		if(( x & 0x8000)>0) x = -(x & 0x7fff);
		int y=(wMS & 0x0000ffff);
		worldX=x;
		worldY=y;
		String stTexName=new String(SI.textureName);
		width=SI.width;
		height=SI.height;      
		flipMode  = SI.flipped ? 1 : 0;
		// String literals are interned, and so is the result of intern(), so each == here compares
		// the text itself.
		if (stTexName.intern() == "checkpoint_marker.png") isCheckpoint = true;
		else if (stTexName.intern()=="left_edge_marker.png") isLeftEdge = true;
		else if (stTexName.intern()=="right_edge_marker.png") isRightEdge = true;
		else if (stTexName.intern()=="trackpoint_marker.png") isTrackPoint = true;
		else {
		    bRequireTexture=1;
			if (stTexName.intern()=="blue_gate_a.png") isBlueGate = true;
			else if (stTexName.intern()=="blue_stick_a.png") isBlueGate = true;
			else if (stTexName.intern()=="red_gate_a.png") isRedGate = true;
			else if (stTexName.intern()=="red_stick_a.png") isRedGate = true;
			else if (stTexName.intern()=="rabbit.png") {
			    isRabbit = true;
			    isAnimated = true;
			    // nextInt(4) gives 0 to 3, and nonzero values become 5 to 7, so a rabbit either
			    // stands still or drifts one unit per 5, 6 or 7 ticks; birds below get 0 or 6.
			    animPeriod = GameMain.random.nextInt(4);
			    if (animPeriod > 0) animPeriod += 4;
			}
			else if (stTexName.intern()=="bird.png") {
			    isAnimated = true;
			    animPeriod = GameMain.random.nextInt(2);
			    if (animPeriod > 0) animPeriod += 5;
			} else if (stTexName.intern()=="flag_aus.png" ||
                    stTexName.intern()=="flag_can.png" ||
                    stTexName.intern()=="flag_fin.png" ||
                    stTexName.intern()=="flag_fr.png" ||
                    stTexName.intern()=="flag_german.png" ||
                    stTexName.intern()=="flag_ita.png" ||
                    stTexName.intern()=="flag_nor.png" ||
                    stTexName.intern()=="flag_swe.png" ||
                    stTexName.intern()=="flag_switz.png" ||
                    stTexName.intern()=="flag_usa.png") {
			    isFlag = true;
			}			
			texture = ImageLoader.load("/" + stTexName, 0, 0, null, null);
		}
		// flipped sprites are drawn with the mirror transform (2)
		if (flipMode != 0) flipMode = 2;
		else flipMode = 0;
		if (bRequireTexture>0 && texture==null) {
			System.out.println("(nRecquireTexture>0 && m_Texture==null) ["+stTexName+"]");
			return 0;
		}
		frameCount = 1;		
		// Frames sit side by side in the texture, and each is width/scaleFactor pixels wide: width
		// 64, scaleFactor 2 and a 96-pixel texture give 3 frames; a texture narrower than one
		// frame counts as a single frame.
		if (texture!=null && width > 0) {
			int wNewWidth = width/SkiGame.scaleFactor;
			frameCount = texture.getWidth()/wNewWidth;
			if (frameCount == 0) frameCount = 1;
		}
		return 1;
	}
	/**
	 * Drifts the object one world unit per animPeriod ticks, to the right unless mirrored, and
	 * restarts from its origin once the offset passes 2000. Textures with several frames advance
	 * one frame after each gap of more than 100 ticks and wrap back to 0.
	 */
	public void drawAnimated(float pixelX1, float pixelY1) {
	    int hz_pos = 0;
	    if (animPeriod > 0) {
	        hz_pos = (SkiGame.instance.elapsedTicks-animStartTick)/animPeriod;
	        if (hz_pos > 2000) {
	            hz_pos = 0;
	            animStartTick = SkiGame.instance.elapsedTicks;
	            isTriggered = false;
	        }
	    }
		int ViZ_x,ViZ_y,wX;
		ViZ_x=worldX  - (int)pixelX1+Skier.baseX;
		ViZ_y=worldY  - (int)pixelY1+Skier.baseY;
		wX=worldX;
		if (flipMode == 0){
			wX += hz_pos;
			ViZ_x += hz_pos;
		}else {
			wX -= hz_pos;
			ViZ_x -= hz_pos;
		}
		// The division comes after the offsets are added, so drift is counted in world units and
		// appears on screen as hz_pos/scaleFactor.
		ViZ_x/=SkiGame.scaleFactor;
		ViZ_y/=SkiGame.scaleFactor;
		if(frameCount>1) {    
			int wY=texture.getWidth()/frameCount;
			if(SkiGame.instance.elapsedTicks-lastFrameTick>100) {
				frameIndex++;
				if(frameIndex>=frameCount) frameIndex=0;
				lastFrameTick=SkiGame.instance.elapsedTicks;
			}
			// anchor 20 = top | left
			Graphics2D.drawRegion(texture,0+wY*frameIndex,0,wY,texture.getHeight(),flipMode, ViZ_x, ViZ_y, 20);
		} else Graphics2D.drawTransformed( texture,ViZ_x, ViZ_y, flipMode);			
	}
	/**
	 * Used for rabbits. Before a hit, it drifts and animates like drawAnimated and then tests the
	 * skier against the drifted x, wX. A hit records that spot, and the object then draws
	 * SkiGame.rabbitImage there for 3000 ticks before the drift starts again from its origin.
	 */
	public void drawCollidable(float pixelX1, float pixelY1) {
	    int hz_pos = 0;
	    if (!isTriggered) {
	        if (animPeriod > 0) {
	            hz_pos = (SkiGame.instance.elapsedTicks-animStartTick)/animPeriod;
	            if (hz_pos > 2000) {
	                hz_pos = 0;
	                animStartTick = SkiGame.instance.elapsedTicks;
	                isTriggered = false;
	            }
	        }
	        int ViZ_x,ViZ_y,wX;
	        wX=worldX;
	        ViZ_x=worldX  - (int)pixelX1+Skier.baseX;
	        ViZ_y=worldY  - (int)pixelY1+Skier.baseY;
	        if (flipMode == 0){
	            wX += hz_pos;
	            ViZ_x += hz_pos;
	        }else {
	            wX -= hz_pos;
	            ViZ_x -= hz_pos;
	        }
	        ViZ_x/=SkiGame.scaleFactor;
	        ViZ_y/=SkiGame.scaleFactor;
	        if(frameCount>1) {    
	            int wY=texture.getWidth()/frameCount;
	            if(SkiGame.instance.elapsedTicks-lastFrameTick>100) {
	                frameIndex++;
	                if(frameIndex>=frameCount) frameIndex=0;
	                lastFrameTick=SkiGame.instance.elapsedTicks;
	            }
	            Graphics2D.drawRegion(texture,0+wY*frameIndex,0,wY,texture.getHeight(),flipMode, ViZ_x, ViZ_y, 20);
	        } else Graphics2D.drawTransformed( texture,ViZ_x, ViZ_y, flipMode);
	        // collision check against the skier
	        int skierX = (int)SkiGame.instance.getSkier().getPosX() + 44;
	        int dist = Math.abs(((int)SkiGame.instance.getSkier().getPosY() + 10) - worldY);
	        // A hit needs less than 20 units vertically and less than 15 horizontally from the
	        // offset skier point: a skier at (100, 300) and an object at wX 150, worldY 305 give 5
	        // and 6, which is a hit.
	        if (Math.abs(dist) < 20) {
	            skierX = Math.abs(skierX - wX);
	            if (skierX < 15) {
	                isTriggered = true;
	                SkiGame.instance.getSkier().setEffectPosition(wX, worldY);
	                // The effect sound plays only when ChampionshipsMenu.gameMode is 1.
	                if (ChampionshipsMenu.gameMode == 1) Music.play(8, null);
	                hitX = wX;
	                hitY = worldY;
	                hz_pos = 0;
	                // The triggered branch measures its 3000 ticks from this reset.
	                animStartTick = SkiGame.instance.elapsedTicks;
	            }
	        }
	    } else {
	        hz_pos = SkiGame.instance.elapsedTicks-animStartTick;
	        int ViZ_x,ViZ_y;	        
	        ViZ_x=hitX  - (int)pixelX1+Skier.baseX;
	        ViZ_y=hitY  - (int)pixelY1+Skier.baseY;
	        ViZ_x/=SkiGame.scaleFactor;
	        ViZ_y/=SkiGame.scaleFactor;
	        Graphics2D.drawTransformed(SkiGame.rabbitImage,ViZ_x, ViZ_y, flipMode);
	        if (hz_pos > 3000) {
	            animStartTick = SkiGame.instance.elapsedTicks;
	            isTriggered = false;
	        }
	    }					
	}
	/**
	 * Restarting the frame timer also takes a resting gate off its middle frame in drawPingPong,
	 * as long as elapsedTicks is not 0.
	 */
	public void setDirection(int nDirection) {
	    frameDirection = nDirection;	
		lastFrameTick=SkiGame.instance.elapsedTicks;
	}	
	/**
	 * Role flags are tested in this order, so gates and flags never reach the animated paths, and
	 * among animated objects only rabbits get the hit test.
	 */
	public void draw(float pixelX1, float pixelY1) {
	    if (isRedGate || isBlueGate) drawPingPong(pixelX1,pixelY1);
	    else if (isFlag) drawCycling(pixelX1,pixelY1);
	    else if (isAnimated){
	        if (isRabbit) drawCollidable(pixelX1,pixelY1);
	        else drawAnimated(pixelX1,pixelY1);
	    } else {
	        int ViZ_x,ViZ_y;
	        ViZ_x=worldX  - (int)pixelX1+Skier.baseX;
	        ViZ_y=worldY  - (int)pixelY1+Skier.baseY;
	        ViZ_x/=SkiGame.scaleFactor;
	        ViZ_y/=SkiGame.scaleFactor;
	        if(frameCount>1) {    
	            int wY=texture.getWidth()/frameCount;
	            if(SkiGame.instance.elapsedTicks-lastFrameTick>100) {
	                // nextInt(3)-1 is -1, 0 or +1, so the frame takes a random step and is clamped
	                // at the ends instead of wrapping.
	                frameIndex = frameIndex + (GameMain.random.nextInt(3)-1);
	                if (frameIndex < 0) frameIndex = 0;
	                if (frameIndex >= frameCount) frameIndex = frameCount-1;
	                lastFrameTick=SkiGame.instance.elapsedTicks;
	            }
	            Graphics2D.drawRegion(texture,0+wY*frameIndex,0,wY,texture.getHeight(),flipMode, ViZ_x, ViZ_y, 20);
	        } else Graphics2D.drawTransformed( texture,ViZ_x, ViZ_y, flipMode);
	    }
	}	
	/**
	 * Bounces the frame index between the first and last frame, one step per gap of more than 70
	 * ticks; starting fresh with 3 frames, it shows 0,1,2,1,0,1,2.
	 */
	public void drawCycling(float pixelX1, float pixelY1) {
		int ViZ_x,ViZ_y;
		ViZ_x=worldX  - (int)pixelX1+Skier.baseX;
		ViZ_y=worldY  - (int)pixelY1+Skier.baseY;
		ViZ_x/=SkiGame.scaleFactor;
		ViZ_y/=SkiGame.scaleFactor;
		if(frameCount>1) {    
			int wY=texture.getWidth()/frameCount;
			if(SkiGame.instance.elapsedTicks-lastFrameTick>70) {
			    if (frameDirection == 0) {
    				frameIndex++;
    				if(frameIndex>=(frameCount-1)) {
                        frameIndex=frameCount-1;
                        frameDirection = 1;
                    }
			    } else {
                    frameIndex--;
                    if(frameIndex<=0) {
                        frameIndex=0;
                        frameDirection = 0;
                    }
                }
				lastFrameTick=SkiGame.instance.elapsedTicks;
			}
			Graphics2D.drawRegion(texture,0+wY*frameIndex,0,wY,texture.getHeight(),flipMode, ViZ_x, ViZ_y, 20);
		} else Graphics2D.drawTransformed( texture,ViZ_x, ViZ_y, flipMode);			
	}    
	/**
	 * Gates rest on the middle frame, frameCount/2, until setDirection sets lastFrameTick. They
	 * then step in frameDirection every 70+ ticks, turn at an end, and rest again when they reach
	 * the middle. With 5 frames and direction 0, a gate shows 2,3,4,3,2 and stops.
	 */
	public void drawPingPong(float pixelX1, float pixelY1) {
		int ViZ_x,ViZ_y;
		ViZ_x=worldX  - (int)pixelX1+Skier.baseX;
		ViZ_y=worldY  - (int)pixelY1+Skier.baseY;
		int wY=texture.getWidth()/frameCount;
        ViZ_x/=SkiGame.scaleFactor;
        ViZ_y/=SkiGame.scaleFactor;
        // lastFrameTick == 0 means the gate rests on its middle frame
        if (lastFrameTick == 0) {
            frameIndex = frameCount/2;            
            Graphics2D.drawRegion(texture,0+wY*frameIndex,0,wY,texture.getHeight(),flipMode, ViZ_x, ViZ_y, 20);
        } else {            
            if(SkiGame.instance.elapsedTicks-lastFrameTick>70) {
                // The tick is stored before stepping, so the middle-frame checks below can still
                // set it back to 0.
                lastFrameTick=SkiGame.instance.elapsedTicks;
                if (frameDirection == 0) {
                    frameIndex++;
                    if(frameIndex>=(frameCount-1)) {
                        frameIndex=frameCount-1;
                        frameDirection = 1;
                    } else if (frameIndex==(frameCount/2)) lastFrameTick=0;
                } else {
                    frameIndex--;
                    if(frameIndex<=0) {
                        frameIndex=0;
                        frameDirection = 0;
                    } else if (frameIndex==(frameCount/2)) lastFrameTick=0;
                }            
            }
            Graphics2D.drawRegion(texture,0+wY*frameIndex,0,wY,texture.getHeight(),flipMode, ViZ_x, ViZ_y, 20);
        }
	}	
}

/*
 * Draws a menu backdrop with three stepped trees, a background image and a skier animation, then
 * plays the skier through two animations. The field time, read in seconds and scaled to
 * milliseconds, drives the frame choice, and timeOffset marks when the current animation started.
 * Animation 0 plays once. At its end the skier keeps its end position and play moves on to
 * animation 1. Subclasses call super.update first, so their text draws over this backdrop.
 */
package calsalio.gui;

import calsalio.alpineski.SkiGame;
import calsalio.core.Animation;
import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;

public class AnimatedMenu extends StatusScreen
{
  private Image menuBackground=null;
  private Image treeImage=null;
  private int skiX, skiY;
  private int timeOffset;
  private Animation [] animations=null;
  private int animIndex=0;
  
  public AnimatedMenu()
  {
    menuBackground=ImageLoader.load("/main_menu_alpine_ski.png");
    treeImage=ImageLoader.load("/tree1.png");
    animations=new Animation[2];
    animations[0]=new Animation();
    animations[0].load("/break.esa");
    animations[0].setScale(1.0f,1.0f);
    animations[1]=new Animation();
    animations[1].load("/happy.esa");
    animations[1].setScale(1.0f,1.0f);
    // Animation time is measured in milliseconds elapsed since timeOffset.
    timeOffset=(int)(time*1000);
    // The skier starts two thirds across the screen, before scaling: a 240 pixel screen gives 160.
    // skiY of -40 puts it above the top edge.
    skiX=2*GameMain.screenWidth/3;
    skiY=-40;
    skiX*=SkiGame.scaleFactor;
    setTitleVisible(false);
  }
    
  public void update()
  {
    int sx,sy;
    
    // Each tree copy is shifted right by 8/10 of its width and up by 1/7 of its height. A 100 by
    // 70 tree lands at (160,-20), (80,-10) and (0,0). Anchor 20 is TOP | LEFT.
    sx=8*treeImage.getWidth()/10;
    sy=treeImage.getHeight()/7;
    Graphics2D.drawImage(treeImage,2*sx,-2*sy,20);
    Graphics2D.drawImage(treeImage,sx,-sy,20);
    Graphics2D.drawImage(treeImage,0,0,20);
    Graphics2D.drawImage(menuBackground,treeImage.getWidth()/3,4*treeImage.getHeight()/5,6);
      
    int i=(int)(time*1000)-timeOffset;
    i=animations[animIndex].getFrameAt(i);
    // Once animation 0 reaches frame 1000 or more, the skier keeps its end offset and play
    // switches to animation 1, with the clock set 5000 ms back.
    if (animIndex==0 && i>=1000)
    {
      skiX+=animations[animIndex].getFrameOffset(i%1000).x;
      skiY+=animations[animIndex].getFrameOffset(i%1000).y;
      animIndex=1;
      timeOffset=(int)(time*1000)-5000;
      i=0;
    }
    // A frame value of 1003 is drawn as frame 3.
    i%=1000;
    animations[animIndex].draw(i,skiX,skiY);
  }
   
  public boolean pressNext()
  {
    // Both press handlers let StatusScreen move the selection first and then always report the key
    // as handled.
    super.pressNext();
    int i=(int)(time*1000)-timeOffset;
    i=animations[animIndex].getFrameAt(i);
    // The clock restarts only after the current animation has passed frame 1000.
    if (i>=1000) timeOffset=(int)(time*1000);
    return true;
  }
  public boolean pressPrev()
  {
    super.pressPrev();
    int i=(int)(time*1000)-timeOffset;
    i=animations[animIndex].getFrameAt(i);
    if (i>=1000) timeOffset=(int)(time*1000);
    return true;
  }
}

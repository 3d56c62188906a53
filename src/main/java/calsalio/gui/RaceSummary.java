/*
 * Shows a race's results inside a tiled frame and then routes to the next screen. setResults must
 * run before drawing: it stores position, combo and stars, works out the final points, and sets
 * the rate at which advanceTime counts shownPoints up toward them. update picks one of four
 * layouts by game mode, discipline and points. onOk, also reached through pressConfirm, records
 * career points and moves on to RoundResultsScreen or to the next hot seat player.
 */
package calsalio.gui;

import calsalio.alpineski.Mission;
import calsalio.alpineski.SkiGame;
import calsalio.alpineski.Skier;
import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class RaceSummary
  extends Screen
{
  /**
   * Screen rectangle used for both the frame tiles and the text rows.
   */
  private int left;
  private int top;
  private int width;
  private int height;
  private long position;
  private int combo;
  private int points;
  private int stars;
  private Image emptyStar = null;
  private Image fullStar = null;
  /**
   * The displayed score; it rises by countRate per unit of delta until it equals points.
   */
  private float shownPoints = 0.0F;
  private float countRate = 0.0F;
  
  public void setResults(long position, int combo, int points, int stars)
  {
    this.position = position;
    this.combo = combo;
    this.points = points;
    this.stars = stars;
    
    // The raw points are scaled by Skier.speedStep and truncated: 150 at a step of 1.5 gives 225.
    this.points = ((int)(this.points * Skier.speedStep));
    // A finished career race replaces the scaled points with the mission's place points. Ranks 0
    // to 2 use their own entry, rank 3 or worse all use entry 3, and the scaled bonus[1] is then
    // added. A negative rank keeps the scaled points.
    if ((ChampionshipsMenu.gameMode == 1) && (SkiGame.instance.getUi().finishState == 1))
    {
      int place = SkiGame.instance.getUi().currentRank();
      if (place >= 0)
      {
        Mission mission = SkiGame.instance.getMissions().getActive();
        if (place <= 2) {
          this.points = mission.placePoints[place];
        } else {
          this.points = mission.placePoints[3];
        }
        this.points += (int)(Skier.speedStep * SkiGame.instance.getUi().bonus[1]);
      }
    }
    // Points count up to their final value in two seconds
    this.countRate = (this.points / 2.0F);
  }
  
  public RaceSummary(int left, int top, int width, int height)
  {
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    
    this.emptyStar = ImageLoader.load("/empty_star_rank.png");
    this.fullStar = ImageLoader.load("/star_rank.png");
    
    setButtons(Assets.okIcon, Assets.okIconActive, null, null);
  }
  
  public void advanceTime(float delta)
  {
    // Example: 400 points give a rate of 200, so a delta of 0.5 adds 100.
    float step = delta * this.countRate;
    
    this.shownPoints += step;
    // Clamping keeps a large final step from showing more than the total.
    if (this.shownPoints > this.points) {
      this.shownPoints = this.points;
    }
  }
  
  public void update()
  {
    drawTiles(this.width, this.height);
    // Career races outside discipline 2 show position, points, combo and stars. Career races in
    // discipline 2 show position, points and stars, or only position and stars when points are
    // zero. All other modes show position and stars.
    if (ChampionshipsMenu.gameMode == 1)
    {
      if (SkiGame.instance.getMissions().getActive().race.discipline != 2)
      {
        // Rows sit at thirds of a five-line block centred one line above the middle, with values
        // half a line above their labels. Example: with a line height of 12, top 40 and height
        // 160, centerY is 108, labels fall at 78, 98, 118 and 138, and stars at 150.
        int lineHeight = GameMain.getFont(0).getHeight();
        int blockHeight = lineHeight * 5;
        int centerY = this.top + this.height / 2 - lineHeight;
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_POS"), this.left + this.width / 25, centerY - blockHeight / 2, 20, 0);
        
        GameMain.numberFont.drawPlace((int)this.position, this.left + this.width / 2, centerY - blockHeight / 2 - lineHeight / 2, 20);
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_POINTS"), this.left + this.width / 25, centerY - blockHeight / 2 + blockHeight / 3, 20, 0);
        
        GameMain.numberFont.drawScore((long)(int)this.shownPoints, this.left + this.width / 2, centerY - blockHeight / 2 + blockHeight / 3 - lineHeight / 2, 20);
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_COMBO"), this.left + this.width / 25, centerY - blockHeight / 2 + 2 * blockHeight / 3, 20, 0);
        
        GameMain.numberFont.drawCombo((long)this.combo, this.left + this.width / 2, centerY - blockHeight / 2 + 2 * blockHeight / 3 - lineHeight / 2, 20);
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_RANK"), this.left + this.width / 25, centerY - blockHeight / 2 + blockHeight, 20, 0);
        
        int starWidth = this.fullStar.getWidth();
        int starX = this.left + this.width / 2;
        int starY = centerY - blockHeight / 2 + blockHeight + lineHeight;
        // Three slots, filled left to right: the first `stars` slots are full, so 0 or less shows
        // all empty and more than 3 still shows three full.
        for (int star = 1; star <= 3; star++)
        {
          if (star <= this.stars) {
            Graphics2D.drawImage(this.fullStar, starX, starY, 20);
          } else {
            Graphics2D.drawImage(this.emptyStar, starX, starY, 20);
          }
          starX += starWidth;
        }
      }
      else if (this.points == 0)
      {
        // With zero points, the points row is dropped and position and stars move down a third of
        // the block.
        int lineHeight = GameMain.getFont(0).getHeight();
        int blockHeight = lineHeight * 5;
        int centerY = this.top + this.height / 2 - lineHeight;
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_POS"), this.left + this.width / 25, centerY - blockHeight / 2 + blockHeight / 3, 20, 0);
        
        GameMain.numberFont.drawPlace((int)this.position, this.left + this.width / 2, centerY - blockHeight / 2 + blockHeight / 3 - lineHeight / 2, 20);
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_RANK"), this.left + this.width / 25, centerY - blockHeight / 2 + 2 * blockHeight / 3, 20, 0);
        
        int starWidth = this.fullStar.getWidth();
        int starX = this.left + this.width / 2;
        int starY = centerY - blockHeight / 2 + 2 * blockHeight / 3 + lineHeight;
        for (int star = 1; star <= 3; star++)
        {
          if (star <= this.stars) {
            Graphics2D.drawImage(this.fullStar, starX, starY, 20);
          } else {
            Graphics2D.drawImage(this.emptyStar, starX, starY, 20);
          }
          starX += starWidth;
        }
      }
      else
      {
        int lineHeight = GameMain.getFont(0).getHeight();
        int blockHeight = lineHeight * 5;
        int centerY = this.top + this.height / 2 - lineHeight;
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_POS"), this.left + this.width / 25, centerY - blockHeight / 2, 20, 0);
        
        GameMain.numberFont.drawPlace((int)this.position, this.left + this.width / 2, centerY - blockHeight / 2 - lineHeight / 2, 20);
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_POINTS"), this.left + this.width / 25, centerY - blockHeight / 2 + blockHeight / 3, 20, 0);
        
        GameMain.numberFont.drawScore((long)(int)this.shownPoints, this.left + this.width / 2, centerY - blockHeight / 2 + blockHeight / 3 - lineHeight / 2, 20);
        
        FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_RANK"), this.left + this.width / 25, centerY - blockHeight / 2 + 2 * blockHeight / 3, 20, 0);
        
        int starWidth = this.fullStar.getWidth();
        int starX = this.left + this.width / 2;
        int starY = centerY - blockHeight / 2 + 2 * blockHeight / 3 + lineHeight;
        for (int star = 1; star <= 3; star++)
        {
          if (star <= this.stars) {
            Graphics2D.drawImage(this.fullStar, starX, starY, 20);
          } else {
            Graphics2D.drawImage(this.emptyStar, starX, starY, 20);
          }
          starX += starWidth;
        }
      }
    }
    else
    {
      // Modes other than career use the two-row layout, without points or combo.
      int lineHeight = GameMain.getFont(0).getHeight();
      int blockHeight = lineHeight * 5;
      int centerY = this.top + this.height / 2 - lineHeight;
      
      FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_POS"), this.left + this.width / 25, centerY - blockHeight / 2 + blockHeight / 3, 20, 0);
      
      GameMain.numberFont.drawPlace((int)this.position, this.left + this.width / 2, centerY - blockHeight / 2 + blockHeight / 3 - lineHeight / 2, 20);
      
      FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_SUMMARY_RANK"), this.left + this.width / 25, centerY - blockHeight / 2 + 2 * blockHeight / 3, 20, 0);
      
      int starWidth = this.fullStar.getWidth();
      int starX = this.left + this.width / 2;
      int starY = centerY - blockHeight / 2 + 2 * blockHeight / 3 + lineHeight;
      for (int star = 1; star <= 3; star++)
      {
        if (star <= this.stars) {
          Graphics2D.drawImage(this.fullStar, starX, starY, 20);
        } else {
          Graphics2D.drawImage(this.emptyStar, starX, starY, 20);
        }
        starX += starWidth;
      }
    }
  }
  
  public void drawBackground() {}
  
  public void layout() {}
  
  // Draws the nine-piece frame over this screen's area
  private void drawTiles(int areaWidth, int areaHeight)
  {
    // The grid is truncated to whole tiles: a width of 170 with 16-pixel tiles gives 10 columns,
    // which cover 160 pixels from left.
    int columns = this.width / Assets.frameTiles[0].getWidth();
    int rows = this.height / Assets.frameTiles[0].getHeight();
    for (int column = 0; column < columns; column++) {
      for (int row = 0; row < rows; row++)
      {
        // Indexes 0, 1 and 2 are the top-left, top edge and top-right; 3, 4 and 5 are the same for
        // the bottom row; 6 and 7 are the left and right edges; 8 is the interior. Top-row tests
        // come first, so a one-row frame gets only top tiles.
        int tile = 0;
        if ((column == 0) && (row == 0)) {
          tile = 0;
        } else if ((column == columns - 1) && (row == 0)) {
          tile = 2;
        } else if ((column > 0) && (row == 0)) {
          tile = 1;
        } else if ((column == 0) && (row == rows - 1)) {
          tile = 3;
        } else if ((column == columns - 1) && (row == rows - 1)) {
          tile = 5;
        } else if ((column > 0) && (row == rows - 1)) {
          tile = 4;
        } else if (column == 0) {
          tile = 6;
        } else if (column == columns - 1) {
          tile = 7;
        } else {
          tile = 8;
        }
        int tileX = column * Assets.frameTiles[0].getWidth();
        int tileY = row * Assets.frameTiles[0].getHeight();
        
        Graphics2D.drawImage(Assets.frameTiles[tile], tileX + this.left, tileY + this.top, 0);
      }
    }
  }
  
  public boolean onOk()
  {
    // Mode 2 goes straight to results; modes other than 1, 2 and 3 keep the current screen and
    // only set state 3.
    if (ChampionshipsMenu.gameMode == 2)
    {
      Screen.setCurrent(new RoundResultsScreen());
    }
    else if (ChampionshipsMenu.gameMode == 3)
    {
      // Hot seat: let the next player race before showing results
      if (SkiGame.instance.getUi().currentPlayer + 1 < SkiGame.instance.getUi().playerCount)
      {
        // Example: with three players, OK after players 0 and 1 resets the skier for the next one,
        // and OK after player 2 opens the results.
        SkiGame.instance.getUi().currentPlayer += 1;
        SkiGame.instance.getSkier().reset();
        
        Screen.setCurrent(null);
        // Returning here skips the state 3 assignment below.
        return true;
      }
      Screen.setCurrent(new RoundResultsScreen());
    }
    else if (ChampionshipsMenu.gameMode == 1)
    {
      // Only a finishState of 1 adds the points to the career; otherwise the results still open.
      if (SkiGame.instance.getUi().finishState == 1)
        CareerData.addMissionResult(this.points);
      Screen.setCurrent(new RoundResultsScreen());
    }
    GameMain.getCanvas().state = 3;
    return true;
  }
  
  public boolean pressConfirm()
  {
    // Confirm behaves exactly like OK.
    return onOk();
  }
}

/*
 * Shows a hint and a stepped progress bar while the next race is set up, then clears the current
 * screen. The constructor picks the hint and sizes the text area from the frame tile sizes. Each
 * update call draws the art, the wrapped hint and the bar, then advances frame. Only on frame 21
 * does it prepare the track, players and skier for the current ChampionshipsMenu.gameMode.
 * advanceTime ends the screen once frame passes 100, and the static loadCount is kept across runs
 * through load and save.
 */
package calsalio.gui;

import calsalio.alpineski.Mission;
import calsalio.alpineski.SkiGame;
import calsalio.alpineski.TrackInfo;
import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class LoadingScreen
  extends LogoScreen
{
  /**
   * The races loaded, persisted as a single int through load and save. General hints become
   * possible only once it is above 10.
   */
  private static int loadCount = 0;
  /**
   * Decides only whether a general hint replaces the discipline hint; GameMain.random picks which
   * general hint is shown.
   */
  private static Random hintRandom = new Random();
  
  /**
   * Index 0 is the empty bar, drawn whole; index 1 is the full bar, drawn cropped to the progress
   * width.
   */
  Image[] barImages = null;
  float elapsed = 0.0F;
  /**
   * Counts update calls; it sets the bar fill, triggers race setup at 21 and ends the screen once
   * it is past 100.
   */
  int frame = 0;
  private Vector lines = new Vector();
  
  private int textHeight = 0;
  private int fontId = 2;
  
  public LoadingScreen()
  {
    GameMain.scene.resume();
    // The count rises before the hint check, so a stored count of 10 makes this the eleventh load
    // and the first one that can show a general hint.
    loadCount++;
    
    this.barImages = new Image[2];
    this.barImages[1] = ImageLoader.load("/loading_bar_full.png");
    this.barImages[0] = ImageLoader.load("/loading_bar.png");
    
    this.elapsed = 0.0F;
    
    setTitle("");
    // Occasionally show a general hint instead of the discipline hint
    if ((loadCount > 10) && (hintRandom.nextFloat() < 0.25F))
    {
      // The smallest int is a multiple of 8, so the remainder is always 0 to 7, which picks one of
      // eight hint keys.
      int hintIndex = Math.abs(GameMain.random.nextInt()) % 8;
      showHint(GameMain.texts.get(OptionsMenu.language, "ID_LOADING_HINT_" + hintIndex));
    }
    else
    {
      // Disciplines 0, 1 and 2 map to the giant, slalom and downhill hints; any other value shows
      // no hint and leaves the text empty.
      int discipline = TrackChooser.raceType;
      if (ChampionshipsMenu.gameMode == 1)
      {
        Mission mission = SkiGame.instance.getMissions().getActive();
        if (mission != null) {
          discipline = mission.race.discipline;
        }
      }
      if (discipline == 0) {
        showHint(GameMain.texts.get(OptionsMenu.language, "ID_DISCIPLINE_HINT_GIANT"));
      } else if (discipline == 2) {
        showHint(GameMain.texts.get(OptionsMenu.language, "ID_DISCIPLINE_HINT_DOWNHILL"));
      } else if (discipline == 1) {
        showHint(GameMain.texts.get(OptionsMenu.language, "ID_DISCIPLINE_HINT_SLALOM"));
      }
    }
    layoutBar();
  }
  
  /**
   * Both layout hooks are empty; the content rectangle is set once, by layoutBar in the
   * constructor.
   */
  public void resetLayout() {}
  
  public void layout() {}
  
  public static void load(DataInputStream stream)
    throws IOException
  {
    // Reads exactly the one int that save writes.
    loadCount = stream.readInt();
  }
  
  public static void save(DataOutputStream stream)
    throws IOException
  {
    stream.writeInt(loadCount);
  }
  
  private void layoutBar()
  {
    // This is the height left between the top bar, bottom bar and loading bar. Example: a 240 by
    // 320 screen with 30-pixel bars, a 20-pixel loading bar and 16-pixel tiles gives freeHeight
    // 240, 15 columns and 15 rows, content 176 by 176, left 32 and top 30 + 32 - 20 = 42.
    int freeHeight = GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.topBar.getHeight() - this.barImages[0].getHeight();
    
    int columns = GameMain.screenWidth / Assets.frameTiles[0].getWidth();
    int rows = freeHeight / Assets.frameTiles[0].getHeight();
    
    contentWidth = ((columns - 4) * Assets.frameTiles[0].getWidth());
    contentHeight = ((rows - 4) * Assets.frameTiles[0].getHeight());
    
    contentLeft = ((GameMain.screenWidth - contentWidth) / 2);
    contentTop = (Assets.topBar.getHeight() + (freeHeight - contentHeight) / 2 - this.barImages[0].getHeight());
  }
  
  public void setText(String text, String separator)
  {
    // Lines wrap to the screen width minus 4, not to the content width; textHeight leaves out the
    // font padding below the last line.
    this.lines = FontRenderer.wrapText(text, separator, GameMain.screenWidth - 4, this.fontId);
    
    this.textHeight = (GameMain.getFont(this.fontId).getHeight() * this.lines.size() - GameMain.getFont(this.fontId).getPadding());
  }
  
  public void showHint(String hint)
  {
    setText(hint, "+");
  }
  
  public void update()
  {
    int lineHeight = GameMain.getFont(this.fontId).getHeight();
    // Centres the text block within the content height; the offset goes negative when the text is
    // taller, which pushes lines above contentTop.
    int offset = (contentHeight - lineHeight * this.lines.size()) / 2;
    
    Graphics2D.drawImage(Assets.loadingArt, GameMain.screenWidth >> 1, GameMain.screenHeight - Assets.bottomBar.getHeight(), 33);
    
    Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
    for (int line = 0; line < this.lines.size(); line++)
    {
      int y = contentTop + line * lineHeight + offset;
      // Lines whose top falls outside the screen are not drawn.
      if ((y >= 0) && (y <= GameMain.screenHeight)) {
        if (!hidden) {
          FontRenderer.drawString((String)this.lines.elementAt(line), contentLeft + contentWidth / 2, y, 17, this.fontId);
        } else {
          FontRenderer.drawString((String)this.lines.elementAt(line), contentLeft + contentWidth / 2, y, 17, this.fontId);
        }
      }
    }
    Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
    
    int barX = GameMain.screenWidth / 2 - this.barImages[0].getWidth() / 2;
    int barY = GameMain.screenHeight - Assets.bottomBar.getHeight() - this.barImages[0].getHeight();
    
    FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "ID_LOADING"), barX, barY, 36, 2);
    
    Graphics2D.drawImage(this.barImages[0], barX, barY, 20);
    // The bar fills with the frame count; the race itself is set up on frame 21
    if (this.frame < 10) {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 10 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
    } else if (this.frame < 20) {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 20 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
    } else if (this.frame == 21)
    {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 25 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
      
      Mission mission = null;
      float value;
      // Modes 4, 2 and 3 take the track from CountrySelectScreen.selectedIndex and
      // TrackChooser.raceType. Mode 2 also shows the stored record when track info exists, and
      // mode 3 starts every hot seat player.
      if (ChampionshipsMenu.gameMode == 4)
      {
        SkiGame.instance.selectTrack(CountrySelectScreen.selectedIndex, TrackChooser.raceType);
        
        SkiGame.instance.getUi().initPlayers(1);
        SkiGame.instance.getSkier().reset();
      }
      else if (ChampionshipsMenu.gameMode == 2)
      {
        SkiGame.instance.selectTrack(CountrySelectScreen.selectedIndex, TrackChooser.raceType);
        
        SkiGame.instance.getUi().initPlayers(1);
        SkiGame.instance.getSkier().reset();
        
        TrackInfo track = SkiGame.instance.getTracks().getTrackInfo(CountrySelectScreen.selectedIndex, TrackChooser.raceType);
        if (track != null) {
          SkiGame.instance.getUi().setRecord(track.recordTime, track.recordScore);
        }
      }
      else if (ChampionshipsMenu.gameMode == 3)
      {
        SkiGame.instance.selectTrack(CountrySelectScreen.selectedIndex, TrackChooser.raceType);
        
        SkiGame.instance.getUi().initPlayers(SkiGame.instance.getUi().playerCount);
        SkiGame.instance.getSkier().reset();
      }
      else if (ChampionshipsMenu.gameMode == 1)
      {
        mission = SkiGame.instance.getMissions().getActive();
        SkiGame.instance.selectTrack(mission.race.trackIndex, mission.race.discipline);
        
        // Apply the career profile bonuses for this discipline
        value = SkiGame.instance.getSkier().getMaxSpeed();
        SkiGame.instance.getSkier().setMaxSpeed(value + value * CareerData.profile.xs[mission.race.discipline]);
        
        value = SkiGame.instance.getSkier().getBaseSpeed();
        SkiGame.instance.getSkier().setBaseSpeed(value + value * CareerData.profile.ys[mission.race.discipline]);
        
        value = SkiGame.instance.getSkier().getSteerRecovery();
        SkiGame.instance.getSkier().setSteerRecovery(value + value * CareerData.profile.zs[mission.race.discipline]);
        
        SkiGame.instance.getUi().initPlayers(1);
        SkiGame.instance.getUi().setRecord(mission.race.recordTime, mission.race.recordScore);
      }
    }
    else if (this.frame < 30) {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 30 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
    } else if (this.frame < 40) {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 40 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
    } else if (this.frame < 60) {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 60 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
    } else if (this.frame < 80) {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 80 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
    } else if (this.frame < 100) {
      Graphics2D.drawRegion(this.barImages[1], 0, 0, 100 * this.barImages[1].getWidth() / 100, this.barImages[1].getHeight(), 0, barX, barY, 20);
    }
    this.frame += 1;
    
    // The canvas state is set to 3 on every loading frame.
    GameMain.getCanvas().state = 3;
  }
  
  public void advanceTime(float delta)
  {
    this.elapsed += delta;
    // frame passes 100 after the 101st update; the screen then sets state 4 and clears the current
    // screen.
    if (this.frame > 100)
    {
      GameMain.getCanvas().state = 4;
      Screen.setCurrent(null);
    }
  }
}

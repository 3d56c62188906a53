/*
 * Shows a localized hint as a page of wrapped text lines, owned by the screen that opened it,
 * which OK returns to. showHint builds the page, looks up the hint's text key and makes the page
 * current. update then draws one of three things: a block of hintLines above the bottom bar with a
 * separator and the list, a centered list, or a list that advanceTime scrolls while up or down is
 * held. saveHints and loadHints store 24 flags in a fixed order.
 */
package calsalio.gui;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class HintScreen extends LogoScreen
{

  /**
   * Hint ids index hintTexts and hintHasBody, so each must lie in 0..23.
   */
  public static int HINT_HOTSEAT = 0;
  public static int HINT_ENTER_CHAMPIONSHIPS = 1;
  public static int HINT_ENTER_CAREER_SCREEN = 2;
  public static int HINT_ENTER_GARAGE = 3;
  public static int HINT_MULTIPLAYER = 4;
  public static int HINT_ENTER_QUICK_RACE = 5;
  public static int HINT_ENTER_TIME_ATTACK = 6;
  public static int HINT_LOCAL_RESULTS = 7;
  public static int HINT_WORLD_RESULTS = 8;
  public static int HINT_ENTER_SYNCHRONIZATION = 9;
  public static int HINT_END_OF_CHAMPIONSHIPS = 10;
  public static int HINT_GAME_OVER = 11;
  public static int HINT_START_LEAGUE1 = 12;
  public static int HINT_START_LEAGUE2 = 13;
  public static int HINT_START_LEAGUE3 = 14;
  public static int HINT_PROMOTED_TO_NEXT_LEAGUE1 = 15;
  public static int HINT_PROMOTED_TO_NEXT_LEAGUE2 = 16;
  public static int HINT_FAILED_TO_PROMOTE = 17;
  public static int HINT_PROMOTED_TO_NEXT_LEAGUE1B = 18;
  public static int HINT_PROMOTED_TO_NEXT_LEAGUE2B = 19;
  public static int HINT_FAILED_CHAMPIONSHIPS = 20;
  public static int HINT_GOLD_IN_CHAMPIONSHIPS = 21;
  public static int HINT_NOT_IN_DEMO = 22;
  public static int HINT_QUALIFICATIONS = 23;
  /**
   * Written and read by saveHints and loadHints, one boolean per hint.
   */
  private static boolean[] savedHintFlags = new boolean[24];
  int hintIndex;
  int hintFont;
  /**
   * Starts empty in the constructor; update draws these above the separator when the hint has a
   * body.
   */
  Vector hintLines;
  Vector listItems;
  private static String[] hintTexts;
  private static boolean[] hintHasBody;
  private boolean isScrollable;
  /**
   * Pixel shift of the list: 0 at the top and negative when scrolled down.
   */
  private float scrollOffset;
  private int visibleHeight;

  static
  {
    String[] keys = new String[24];
    keys[0] = "ID_HINT_HOTSEAT";
    keys[1] = "ID_HINT_ENTER_CHAMPIONSHIPS";
    keys[2] = "ID_HINT_ENTER_CAREER_SCREEN";
    keys[3] = "ID_HINT_ENTER_GARAGE";
    keys[4] = "ID_HINT_MULTIPLAYER";
    keys[5] = "ID_HINT_ENTER_QUICK_RACE";
    keys[6] = "ID_HINT_ENTER_TIME_ATTACK";
    keys[7] = "ID_HINT_LOCAL_RESULTS";
    keys[8] = "ID_HINT_WORLD_RESULTS";
    keys[9] = "ID_HINT_ENTER_SYNCHRONIZATION";
    keys[10] = "ID_HINT_END_OF_CHAMPIONSHIPS";
    keys[11] = "ID_GAME_OVER";
    keys[12] = "ID_HINT_START_LEAGUE1";
    keys[13] = "ID_HINT_START_LEAGUE2";
    keys[14] = "ID_HINT_START_LEAGUE3";
    keys[15] = "ID_HINT_PROMOTED_TO_NEXT_LEAGUE1";
    keys[16] = "ID_HINT_PROMOTED_TO_NEXT_LEAGUE2";
    keys[17] = "ID_HINT_FAILED_TO_PROMOTE";
    keys[18] = "ID_HINT_PROMOTED_TO_NEXT_LEAGUE1B";
    keys[19] = "ID_HINT_PROMOTED_TO_NEXT_LEAGUE2B";
    keys[20] = "ID_HINT_FAILED_CHAMPIONSHIPS";
    keys[21] = "ID_HINT_GOLD_IN_CHAMPIONSHIPS";
    keys[22] = "ID_HINT_NOT_IN_DEMO";
    keys[23] = "ID_HINT_QUALIFICATIONS";
    hintTexts = keys;
    boolean[] hasBody = new boolean[24];
    hasBody[0] = true;
    hasBody[1] = true;
    hasBody[2] = true;
    hasBody[3] = true;
    hasBody[4] = true;
    hasBody[5] = true;
    hasBody[6] = true;
    hasBody[7] = true;
    hasBody[8] = true;
    hasBody[9] = true;
    // Hints 10, 11 and 15 to 22 stay false, so update draws only their list, without the hintLines
    // block.
    hasBody[12] = true;
    hasBody[13] = true;
    hasBody[14] = true;
    hintHasBody = hasBody;
    hintHasBody[23] = true;
  }

  /**
   * Shows the hint's localized text in a HintScreen page owned by owner; a hint outside 0..23 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static void showHint(Screen owner, int hint)
  {
    HintScreen hud = new HintScreen(true, 2, true, owner);
    hud.hintIndex = hint;
    hud.setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.okIcon);
    hud.onShow();

    hud.setMessage(GameMain.texts.get(OptionsMenu.language, hintTexts[hint]));
    Screen.setCurrent(hud);
  }

  /**
   * A hint page owned by owner, which it returns to. autoSize is not used.
   */
  public HintScreen(boolean scrollable, int font, boolean autoSize, Screen owner)
  {
    this.isScrollable = scrollable;
    this.hintFont = font;
    this.parent = owner;
    this.hintLines = new Vector();
    this.listItems = new Vector();
    // contentTop sits under the top bar, and visibleHeight is the screen height minus both bars;
    // drawList clips to that band.
    this.contentLeft = 0;
    this.contentWidth = GameMain.screenWidth;
    this.contentTop = Assets.topBar.getHeight();
    this.visibleHeight = GameMain.screenHeight - Assets.topBar.getHeight() - Assets.bottomBar.getHeight();
  }

  /**
   * The text, wrapped to the page, becomes the list.
   */
  public void setMessage(String text)
  {
    this.listItems = FontRenderer.wrapText(text, "+", this.contentWidth, this.hintFont);
  }

  public void resetLayout()
  {
  }

  /**
   * i starts at the top of the bottom bar and moves upward.
   */
  public void update()
  {
    int i = GameMain.screenHeight - Assets.bottomBar.getHeight();
    if (hintHasBody[this.hintIndex])
    {
      int j = GameMain.getFont(this.hintFont).getHeight() >> 1;
      i -= j;
      FontRenderer.drawLines(this.hintLines, GameMain.screenWidth >> 1, i, 33, this.hintFont);
      // Each line takes 2 * j, that is one font height, and the extra j leaves half a line above
      // the block for the separator. Example: with font height 20, 3 lines and a start of 400, the
      // lines are drawn from 390, then i drops to 330 and the separator lands at 320.
      i -= j * 2 * this.hintLines.size();
      i -= j;
      // separator line between the hint text and the list
      Graphics2D.setColor(2327991);
      Graphics2D.drawLine(GameMain.screenWidth / 4, i, 3 * GameMain.screenWidth / 4, i);
      drawList(i);
    }
    else if (!this.isScrollable)
    {
      FontRenderer.drawLines(this.listItems, GameMain.screenWidth >> 1, i - (GameMain.screenHeight - Assets.topBar.getHeight() - Assets.bottomBar.getHeight()) / 2, 3, this.hintFont);
    }
    else
    {
      drawList(i);
    }
  }

  private void drawList(int bottom)
  {
    int i = GameMain.getFont(this.hintFont).getHeight();
    int j = 0;
    if (!this.isScrollable)
      j = (this.visibleHeight - i * this.listItems.size()) / 2;

    Graphics2D.setClip(0, Assets.topBar.getHeight(), GameMain.screenWidth, this.visibleHeight);
    for (int k = 0; k < this.listItems.size(); k++)
    {
      int m = this.contentTop + this.innerTop + k * i + (int) this.scrollOffset + j;
      // Lines above the screen top or below its bottom are skipped; the clip hides any part
      // outside the band.
      if ((m < 0) || (m > GameMain.screenHeight))
        continue;
      if (!hidden){
        FontRenderer.drawString((String)this.listItems.elementAt(k), this.contentLeft + this.contentWidth / 2, m, 17, this.hintFont);
      }
      else
      {
        FontRenderer.drawString((String)this.listItems.elementAt(k), this.contentLeft + this.contentWidth / 2, m, 17, this.hintFont);
      }
    }
  }

  private void returnToParent()
  {
    Screen.setCurrent(this.parent);
  }

  /**
   * Back does nothing here and returns false; only OK leaves the page.
   */
  public boolean onBack() {
    return false;
  }

  public boolean onOk()
  {
    returnToParent();
    return true;
  }

  public static void saveHints(DataOutputStream out)
    throws IOException
  {
    for (int i = 0; i < 24; i++)
      out.writeBoolean(savedHintFlags[i]);
  }

  /**
   * Expects the 24 booleans that saveHints writes, in the same order; a shorter stream makes
   * DataInputStream throw an EOFException.
   */
  public static void loadHints(DataInputStream in)
    throws IOException
  {
    for (int i = 0; i < 24; i++)
      savedHintFlags[i] = in.readBoolean();
  }

  /**
   * Scrolling moves 30 pixels per unit of delta, and up only scrolls while scrollOffset is below
   * 0.
   */
  public void advanceTime(float delta)
  {
    super.advanceTime(delta);
    // scroll the list while up or down is held
    if (this.isScrollable)
    {
      if ((GameMain.isUpPressed()) && (this.scrollOffset < 0.0F))
        this.scrollOffset += 30.0F * delta;
      if (GameMain.isDownPressed())
      {
        int i = GameMain.getFont(this.hintFont).getHeight();
        // Lowest offset: -height * (lines + 1 - lines that fit). Example: height 20, visibleHeight
        // 200 and 15 lines give -20 * (16 - 10) = -120. With 5 lines the limit is +80, so down
        // never moves the list.
        int j = -i * (this.listItems.size() + 1 - this.visibleHeight / i);
        if (this.scrollOffset > j)
          this.scrollOffset -= 30.0F * delta;
      }
    }
  }
}

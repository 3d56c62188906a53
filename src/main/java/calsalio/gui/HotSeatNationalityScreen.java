/*
 * Lets each hot-seat player pick a nationality for the slot HotSeatNameScreen.selectedPlayer. The
 * arrows step that slot's index through Assets.flags with wrap-around, and update draws the panel,
 * the localized nationality name and the flag for the slot. OK moves on to the next player's name
 * screen or, after the last player, to CountrySelectScreen; back returns to the name screen.
 */
package calsalio.gui;

import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.core_gui.BouncingWidget;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextFrame;
import calsalio.core_gui.Widget;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;
import calsalio.system.Layout;
import calsalio.system.OptionsMenu;

public class HotSeatNationalityScreen extends LogoScreen
{
  /**
   * One nationality per player slot (8 slots); each value indexes Assets.flags and forms the
   * ID_NATIONALITY_ key.
   */
  public static int[] nationalityIndices = new int[8];
  private final int leftArrowId = 100;

  private final int rightArrowId = 101;

  /**
   * Sets all 8 slots back to the first nationality, index 0.
   */
  public static void resetNationalities()
  {
    for (int i = 0; i < nationalityIndices.length; i++)
      nationalityIndices[i] = 0;
  }

  public HotSeatNationalityScreen()
  {
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.okIcon);
    setTitle(GameMain.texts.get(OptionsMenu.language, "ID_CHOOSE_NATIONALITY"));

    // Arrow ids 100 (left) and 101 (right) must match activateWidget, releaseBack and
    // releaseForward.
    BouncingWidget arrow = new BouncingWidget(GameMain.screenWidth / 4 - Assets.arrowLeft.getWidth() / 2, GameMain.screenHeight / 2 + Assets.nationalityPanel.getHeight() / 2, Assets.arrowLeft, Assets.arrowLeftActive, 100);
    arrow.setOwner(this);
    arrow.setScale(1.0F);
    addWidget(arrow);

    arrow = new BouncingWidget(GameMain.screenWidth - GameMain.screenWidth / 4 - Assets.arrowRight.getWidth() / 2, GameMain.screenHeight / 2 + Assets.nationalityPanel.getHeight() / 2, Assets.arrowRight, Assets.arrowRightActive, 101);
    arrow.setOwner(this);
    arrow.setScale(-1.0F);
    addWidget(arrow);
  }

  public void onShow() {
    this.innerLeft = Layout.marginLeft;
    this.innerWidth = (this.contentWidth - Layout.marginLeft - Layout.marginRight);
    this.innerTop = Layout.marginTop;
    this.contentSpan = (this.contentHeight - Layout.marginTop - Layout.marginBottom);
  }

  public void update()
  {
    // The panel is centered and the name sits three quarters of its height above the middle. The
    // flag frame and then the flag are drawn at the same anchor, so the flag covers the frame.
    Graphics2D.drawImage(Assets.nationalityPanel, GameMain.screenWidth >> 1, GameMain.screenHeight >> 1, 3);

    // selectedPlayer must lie within 0..7 and its value within Assets.flags.
    TextFrame.drawFramedText(GameMain.texts.get(OptionsMenu.language, "ID_NATIONALITY_" + nationalityIndices[HotSeatNameScreen.selectedPlayer]), 0, GameMain.screenWidth >> 1, (GameMain.screenHeight >> 1) - 3 * Assets.nationalityPanel.getHeight() / 4, 33);

    Graphics2D.drawImage(Assets.flagFrame, GameMain.screenWidth >> 1, (GameMain.screenHeight >> 1) + Assets.nationalityPanel.getHeight() / 2, 17);
    Graphics2D.drawImage(Assets.flags[nationalityIndices[HotSeatNameScreen.selectedPlayer]], GameMain.screenWidth >> 1, (GameMain.screenHeight >> 1) + Assets.nationalityPanel.getHeight() / 2, 17);
  }

  public boolean onBack()
  {
    // Back returns to the name screen of the same player, since selectedPlayer is left unchanged.
    Screen.setCurrent(new HotSeatNameScreen());
    return true;
  }

  public boolean onOk()
  {
    // Example: with playerCount 3, player 1 moves on to player 2's name screen, while player 2
    // fails 3 < 3 and goes to CountrySelectScreen.
    if (HotSeatNameScreen.selectedPlayer + 1 < SkiGame.instance.getUi().playerCount)
    {
      HotSeatNameScreen.selectedPlayer += 1;
      Screen.setCurrent(new HotSeatNameScreen());
    }
    else
    {
      Screen.setCurrent(new CountrySelectScreen());
    }
    return true;
  }

  /**
   * The superclass gets the event first. On the release of an arrow all widgets lose focus, and
   * the slot steps one nationality back (id 100) or forward (id 101).
   */
  public boolean activateWidget(int id, boolean pressed)
  {
    if (super.activateWidget(id, pressed))
      return true;
    if (!pressed)
    {
      unfocusAll();
      if (id == 100)
        return pressBack();
      if (id == 101) {
        return pressForward();
      }
    }
    return false;
  }

  /**
   * releaseBack focuses the left arrow and releaseForward focuses the right one; both return false
   * if the widget is absent.
   */
  public boolean releaseBack()
  {
    Widget widget = findWidget(100);
    if (widget != null)
    {
      widget.setFocused(true);
      return true;
    }
    return false;
  }

  public boolean releaseForward()
  {
    Widget widget = findWidget(101);
    if (widget != null)
    {
      widget.setFocused(true);
      return true;
    }
    return false;
  }

  /**
   * Example: 22 steps to 21 and on to 20, and 0 steps to -1 and wraps to the last flag.
   */
  public boolean pressBack()
  {
    nationalityIndices[HotSeatNameScreen.selectedPlayer] -= 1;
    // index 21 is skipped
    if (nationalityIndices[HotSeatNameScreen.selectedPlayer] == 21) {
      nationalityIndices[HotSeatNameScreen.selectedPlayer] = 20;
    }
    if (nationalityIndices[HotSeatNameScreen.selectedPlayer] < 0) {
      nationalityIndices[HotSeatNameScreen.selectedPlayer] = (Assets.flags.length - 1);
    }
    return true;
  }

  /**
   * Example: 20 steps to 21 and on to 22, and the last flag steps to Assets.flags.length and wraps
   * to 0.
   */
  public boolean pressForward()
  {
    nationalityIndices[HotSeatNameScreen.selectedPlayer] += 1;
    // index 21 is skipped
    if (nationalityIndices[HotSeatNameScreen.selectedPlayer] == 21) {
      nationalityIndices[HotSeatNameScreen.selectedPlayer] = 22;
    }
    if (nationalityIndices[HotSeatNameScreen.selectedPlayer] >= Assets.flags.length) {
      nationalityIndices[HotSeatNameScreen.selectedPlayer] = 0;
    }
    return true;
  }
  public boolean pressConfirm()
  {
    return onOk();
  }
}

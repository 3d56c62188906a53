/*
 * Chooses the number of hot-seat players, 2 to 4, with left and right arrows that cycle the static
 * playerCount and re-encode its label. OK copies the count to the game UI, starts at player 0 and
 * opens HotSeatNameScreen. Back shows the hot-seat hint owned by this screen, so OK on the hint
 * comes back here.
 */
package calsalio.gui;

import calsalio.alpineski.SkiGame;
import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.BouncingWidget;
import calsalio.core_gui.Screen;
import calsalio.core_gui.Widget;
import calsalio.system.Assets;
import calsalio.system.Layout;
import calsalio.system.OptionsMenu;

public class PlayerCountScreen extends LogoScreen
{
  private final int decrementButtonId = 100;

  private final int incrementButtonId = 101;
  /**
   * Static, so the last choice is kept when the screen is built again.
   */
  public static int playerCount = 2;
  private String countLabel;

  public PlayerCountScreen()
  {
    // The label must exist before the first update draws it.
    refreshLabel();
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.okIcon);
    setTitle(GameMain.texts.get(OptionsMenu.language, "GAME_TYPE_HOT_SEAT"));

    // The right arrow (101) increments and the left arrow (100) decrements; the ids must match
    // activateWidget, releaseBack and releaseForward.
    BouncingWidget arrow = new BouncingWidget(GameMain.screenWidth - (GameMain.screenWidth >> 2) - Assets.arrowRight.getWidth() / 2, GameMain.screenHeight / 2, Assets.arrowRight, Assets.arrowRightActive, 101);
    arrow.setOwner(this);
    arrow.setScale(1.0F);
    addWidget(arrow);
    arrow = new BouncingWidget((GameMain.screenWidth >> 2) - Assets.arrowLeft.getWidth() / 2, GameMain.screenHeight / 2, Assets.arrowLeft, Assets.arrowLeftActive, 100);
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
    // The count is drawn just below the middle and its caption just above it, each offset by half
    // an arrow height.
    FontRenderer.drawString(this.countLabel, GameMain.screenWidth / 2, (GameMain.screenHeight + Assets.arrowLeft.getHeight()) / 2, 3, 2);
    FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language, "EDIT_PLAYERS_NUM_PLAYERS"), GameMain.screenWidth / 2, (GameMain.screenHeight - Assets.arrowLeft.getHeight()) / 2, 33, 2);
  }

  public boolean onBack()
  {
    HintScreen.showHint(this, HintScreen.HINT_HOTSEAT);
    return true;
  }

  public boolean onOk()
  {
    SkiGame.instance.getUi().playerCount = playerCount;

    HotSeatNameScreen.selectedPlayer = 0;
    Screen.setCurrent(new HotSeatNameScreen());
    return true;
  }

  /**
   * Wraps below 2 to 4: 2 becomes 4.
   */
  public boolean pressBack()
  {
    playerCount -= 1;
    if (playerCount < 2)
      playerCount = 4;
    refreshLabel();
    return true;
  }

  /**
   * Wraps above 4 to 2: 4 becomes 2.
   */
  public boolean pressForward()
  {
    playerCount += 1;
    if (playerCount > 4)
      playerCount = 2;
    refreshLabel();
    return true;
  }

  public boolean pressConfirm()
  {
    return onOk();
  }

  /**
   * releaseBack focuses the left arrow and releaseForward the right one; each returns false when
   * its widget is missing.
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
   * The superclass gets the event first. On release all widgets lose focus, then the left arrow
   * (100) decrements and the right arrow (101) increments.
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
   * Called after every change to playerCount so that the drawn label stays current.
   */
  private void refreshLabel() {
    this.countLabel = GameMain.font.encode("" + playerCount);
  }
}

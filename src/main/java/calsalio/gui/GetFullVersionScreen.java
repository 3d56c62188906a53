/*
 * Offers the full version with a No button (id 200) and a Yes button (id 201) under a message box.
 * selection (0 for No, 1 for Yes) tracks which button is marked clicked, as widget id 200 +
 * selection. Keys toggle it and OK acts on it, going to the main menu for No or to BuyFullDialog
 * for Yes.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Button;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextBox;
import calsalio.core_gui.Widget;
import calsalio.system.Assets;
import calsalio.system.Layout;
import calsalio.system.OptionsMenu;

public class GetFullVersionScreen extends LogoScreen
{
  private final int noButtonId = 200;
  private final int yesButtonId = 201;
  private TextBox messageText;
  public int selection = 0;

  public GetFullVersionScreen()
  {
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.okIcon);
    setTitle(GameMain.texts.get(OptionsMenu.language, "ID_GET_FULL_VERSION_HEADER"));

    // No sits one item height below the screen middle, and Yes sits two item heights below it (4 *
    // h / 2).
    Widget button = new Button(GameMain.screenWidth / 2 - Assets.evenItemFocused.getWidth() / 2, GameMain.screenHeight / 2 + Assets.evenItemFocused.getHeight(), Assets.evenItemFocused, Assets.evenItem, Assets.evenItemFocused, 200);
    button.setText(GameMain.texts.get(OptionsMenu.language, "ID_NO"));
    addWidget(button);

    button = new Button(GameMain.screenWidth / 2 - Assets.evenItemFocused.getWidth() / 2, GameMain.screenHeight / 2 + 4 * Assets.evenItemFocused.getHeight() / 2, Assets.oddItemFocused, Assets.oddItem, Assets.oddItemFocused, 201);
    button.setText(GameMain.texts.get(OptionsMenu.language, "ID_YES"));
    addWidget(button);

    this.selection = 0;
    // Marks No as chosen at the start so that it matches selection 0.
    findWidget(200).clearClicked(true);

    // The message fills the band from under the top bar down to the screen middle, above the
    // buttons.
    this.messageText = new TextBox(false, 0, Assets.topBar.getHeight(), GameMain.screenWidth, GameMain.screenHeight / 2 - Assets.topBar.getHeight());
    this.messageText.setText(GameMain.texts.get(OptionsMenu.language, "ID_GET_FULL_VERSION_TEXT"));
  }

  public void onShow() {
    this.innerLeft = Layout.marginLeft;
    this.innerWidth = (this.contentWidth - Layout.marginLeft - Layout.marginRight);
    this.innerTop = Layout.marginTop;
    this.contentSpan = (this.contentHeight - Layout.marginTop - Layout.marginBottom);
  }

  public void update()
  {
    this.messageText.draw();
  }

  public boolean onBack()
  {
    Screen.setCurrent(new MainMenu());
    return true;
  }

  public boolean onOk()
  {
    if (this.selection == 0) {
      onBack();
    } else {
      Screen.setCurrent(new BuyFullDialog());
    }
    return true;
  }

  public boolean pressNext()
  {
    // With only two options, next and previous both flip selection between 0 and 1.
    this.selection = (1 - this.selection);
    unclickAll();

    findWidget(200 + this.selection).clearClicked(true);
    return true;
  }

  public boolean pressPrev()
  {
    this.selection = (1 - this.selection);
    unclickAll();
    findWidget(200 + this.selection).clearClicked(true);
    return true;
  }

  public boolean pressConfirm()
  {
    return onOk();
  }

  public boolean activateWidget(int id, boolean pressed)
  {
    if (pressed)
      unclickAll();
    // A press clears all buttons first, so after the superclass handles it the one clicked button
    // decides selection.
    if (super.activateWidget(id, pressed))
    {
      if (findWidget(200).isClicked())
        this.selection = 0;
      else if (findWidget(201).isClicked())
        this.selection = 1;
      return true;
    }
    // On the release of either button, onOk runs with the selection set by the press, not with the
    // released id.
    if (!pressed)
    {
      unfocusAll();
      if ((id >= 200) && (id <= 201)) {
        return onOk();
      }
    }
    return false;
  }
}

/*
 * Lists three localized help topics and, on selection, builds a BaseMenu page with the topic's
 * title and body text and makes it current. Touch input arrives through activateWidget and keys
 * through onOk, and both end in onSelect with the entry index. The back paths differ: pressBack
 * opens OptionsMenu and onBack opens HelpMenu. pressForward opens CreditsMenu and passes this menu
 * along.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class GameModesHelpMenu
  extends AnimatedMenu
{
  public GameModesHelpMenu()
  {
    addItem(GameMain.texts.get(OptionsMenu.language, "HELP_MENU_SINGLE_RACE"));
    addItem(GameMain.texts.get(OptionsMenu.language, "HELP_MENU_CAREER"));
    addItem(GameMain.texts.get(OptionsMenu.language, "HELP_MENU_HOT_SEAT"));
    
    setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
    // The title is set only while the canvas state is 3.
    if (GameMain.getCanvas().state == 3) {
      setTitle(GameMain.texts.get(OptionsMenu.language, "ID_HELP"));
    }
  }
  
  public void onHide()
  {
    super.onHide();
    // Clearing the selection makes the menu reopen on its first entry.
    this.selected = 0;
  }
  
  public boolean pressBack()
  {
    Screen.setCurrent(new OptionsMenu());
    return true;
  }
  
  public boolean pressForward()
  {
    Screen.setCurrent(new CreditsMenu(false, 2, true, this));
    return true;
  }
  
  public void onSelectionChanged(int previous, int current) {}
  
  public void onSelect(int index)
  {
    BaseMenu page = new BaseMenu(true, this);
    String text = "";
    // An index outside 0 to 2 leaves the page untitled, with empty text.
    switch (index)
    {
    case 0: 
      page.setTitle(GameMain.texts.get(OptionsMenu.language, "HELP_MENU_SINGLE_RACE"));
      break;
    case 1: 
      page.setTitle(GameMain.texts.get(OptionsMenu.language, "HELP_MENU_CAREER"));
      break;
    case 2: 
      page.setTitle(GameMain.texts.get(OptionsMenu.language, "HELP_MENU_HOT_SEAT"));
    }
    switch (index)
    {
    case 0: 
      text = GameMain.texts.get(OptionsMenu.language, "HELP_SINGLE_RACE");
      break;
    case 1: 
      text = GameMain.texts.get(OptionsMenu.language, "HELP_CAREER");
      break;
    case 2: 
      text = GameMain.texts.get(OptionsMenu.language, "HELP_HOT_SEAT");
    }
    // With no forward icons set, the page offers only the back button.
    page.setButtons(null, null, Assets.backIcon, Assets.backIconActive);
    page.setText(text, "+");
    Screen.setCurrent(page);
  }
  
  public boolean activateWidget(int widgetId, boolean handledBySuper)
  {
    if (handledBySuper) {
      return super.activateWidget(widgetId, handledBySuper);
    }
    // Widget ids start at 1000 for the menu entries
    onSelect(widgetId - 1000);
    // Example: widget 1002 becomes index 2 and opens the hot seat help.
    return true;
  }
  
  public boolean onBack()
  {
    // onBack leaves for HelpMenu, and onOk opens the highlighted topic. Only pressBack
    // returns to OptionsMenu.
    Screen.setCurrent(new HelpMenu());
    return true;
  }
  
  public boolean onOk()
  {
    onSelect(this.selected);
    return true;
  }
}

/*
 * Lists seven language names in the current language, with only an OK button. Choosing a language
 * reloads the text database if it differs from the loaded locale and stores it in
 * OptionsMenu.language. It then reloads the hot seat player names and tells GameMain the language
 * changed. Widget ids from 1000 up map to a language index of id - 1000.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core.TextDatabase;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class LanguageScreen extends StatusScreen
{
    public LanguageScreen()
    { 
      addItem(GameMain.texts.get(OptionsMenu.language,"ID_LANGUAGE_ENGLISH"));       
      addItem(GameMain.texts.get(OptionsMenu.language,"ID_LANGUAGE_FRENCH"));       
      addItem(GameMain.texts.get(OptionsMenu.language,"ID_LANGUAGE_GERMAN"));       
      addItem(GameMain.texts.get(OptionsMenu.language,"ID_LANGUAGE_ITALIAN"));       
      addItem(GameMain.texts.get(OptionsMenu.language,"ID_LANGUAGE_SPANISH"));       
      addItem(GameMain.texts.get(OptionsMenu.language,"ID_LANGUAGE_PORTUGUESE"));       
      addItem(GameMain.texts.get(OptionsMenu.language,"ID_LANGUAGE_BRASIL"));       
      setButtons(Assets.okIcon,Assets.okIconActive,null,null);  
      // Every new instance applies language index 0.
      onSelect(0);
    }

    public void onSelectionChanged(int first,int selected){}

    public void onSelect(int language)
    { 
      // The texts are reloaded from the file unless that language is loaded already.
      if (language!=TextDatabase.loadedLocale)
        GameMain.texts=TextDatabase.load("/gameTexts.EEE",language);
      OptionsMenu.language=language;
      HotSeatNameScreen.loadPlayerNames();
      GameMain.onLanguageChanged();
    }
    
  public boolean activateWidget(int id,boolean confirm)
  {
    // For example, id 1003 selects language index 3.
    if (id>=1000)
    {
      onSelect(id-1000);
      return true;
    }
    else return super.activateWidget(id,confirm);
  }

  /**
   * Releasing back does nothing on this screen.
   */
  public boolean releaseBack(){return false;}
  public boolean onOk(){onSelect(selected);return true;}
 }

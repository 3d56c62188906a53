/*
 * Options menu, also holding the language index that every text lookup uses. Toggling sound
 * switches the music, saves the settings, and opens a rebuilt copy of the menu. resetSettings
 * brings the language back to index 0, reloads the texts, enables music and reloads the player
 * names.
 */
package calsalio.system;

import calsalio.core.GameMain;
import calsalio.core.Music;
import calsalio.core.TextDatabase;
import calsalio.core_gui.Screen;
import calsalio.gui.AnimatedMenu;
import calsalio.gui.HotSeatNameScreen;
import calsalio.gui.LanguageScreen;
import calsalio.gui.MainMenu;
import calsalio.gui.ResetDataScreen;

/**
 * The options: language, sound on or off, and reset data. It holds the language index that every
 * text lookup passes.
 */
public class OptionsMenu extends AnimatedMenu
{
    /**
     * Index into the text database; 0 is the language that resetSettings restores.
     */
    public static int language = 0;

    public OptionsMenu()
    {
        setTitle(GameMain.texts.get(language, "ID_OPTIONS"));
        addItem(GameMain.texts.get(language, "ID_LANGUAGE"));
        // The sound item's label shows the current state read from SoundState.mode.
        addItem(GameMain.texts.get(language, SoundState.mode == SoundState.MUTED ? "ID_SOUND_OFF" : "ID_SOUND_ON"));
        addItem(GameMain.texts.get(language, "OPTIONS_RESETAPP_DATA"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
    }

    public void onSelect(int index)
    {
        if (index == 0)
            Screen.setCurrent(new LanguageScreen());
        else if (index == 1)
        {
            // A muted game gets music enabled and started again; otherwise music is disabled.
            if (SoundState.mode == SoundState.MUTED)
            {
                Music.enable();
                Music.play();
            }
            else
                Music.disable();
            // Settings are saved straight after each toggle.
            GameMain.saveSettings();
            // A fresh menu is built so that the sound label is chosen again from the new state,
            // and it is then scrolled down once.
            OptionsMenu menu = new OptionsMenu();
            Screen.setCurrent(menu);
            menu.scrollDown();
        }
        else
            Screen.setCurrent(new ResetDataScreen());
    }

    public boolean onBack()
    {
        Screen.setCurrent(new MainMenu());
        return true;
    }

    /**
     * English and sound on; the texts and the default player names follow the language.
     */
    public static void resetSettings()
    {
        language = 0;
        // The texts are reloaded for the reset language before the player names and the language
        // change run.
        GameMain.texts = TextDatabase.load("/gameTexts.EEE", language);
        Music.enable();
        HotSeatNameScreen.loadPlayerNames();
        GameMain.onLanguageChanged();
    }
}

/*
 * Tests the options menu, where language and sound take effect at once and survive a restart, the
 * reset of stored data, and lookups in the text table. Before each test the game is stopped and
 * every record store deleted, so each test begins as on a phone the game was never run on.
 * Settings are read back through the statics OptionsMenu.language and SoundState.mode, and menu
 * item texts through reflection.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.core.TextDatabase;
import calsalio.gui.HotSeatNameScreen;
import calsalio.gui.LanguageScreen;
import calsalio.gui.ResetDataScreen;
import calsalio.system.OptionsMenu;
import calsalio.system.SoundState;
import java.util.Vector;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;

public class OptionsTest
{
    @Before
    public void freshGame()
    {
        // Stopping saves the game to records, so it comes before the clear; the other order would
        // leave that save in place.
        Game.stop();
        Game.clearRecords();
    }

    /**
     * From the main menu of the trial: demo version, trial info, more games, championships, hot
     * seat, options.
     */
    private static void toOptions()
    {
        Game.toMainMenu();
        // In the trial, options is index 5 of the main menu.
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof OptionsMenu);
    }

    private static String item(int index)
    {
        // Reads the text field of the menu item at index from the screen's private items Vector.
        return (String) Game.get(((Vector) Game.get(Game.screen(), "items")).elementAt(index), "text");
    }

    @Test
    public void languageChangesAtOnceAndIsKept()
    {
        toOptions();
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof LanguageScreen);
        // Two DOWNs choose language 2, German by the checks below.
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof OptionsMenu);
        assertEquals(2, OptionsMenu.language);
        assertEquals("Optionen", Game.get(Game.screen(), "title"));
        // The sound item reads "aus" because the start prompt muted the game.
        assertEquals("Ton: aus", item(1));
        // Texts loaded earlier, such as the default player names and the overlay's start hints,
        // change with the language.
        assertEquals("Spieler 1", HotSeatNameScreen.playerNames[0]);
        assertTrue(SkiGame.instance.getOverlay().startHints.toString().contains("Tippe"));
        Game.stop();
        // Records are kept over the restart, so language 2 is loaded again.
        Game.start();
        assertEquals(2, OptionsMenu.language);
        assertEquals("Optionen", Game.text("ID_OPTIONS"));
        // back to the first language
        toOptions();
        // FIRE opens the language screen and FIRE picks the entry under the cursor, the first
        // language.
        Game.keys(Game.FIRE, Game.FIRE);
        assertEquals("Options", Game.get(Game.screen(), "title"));
    }

    @Test
    public void soundIsToggledAndKept()
    {
        // the start prompt muted the game
        toOptions();
        // toMainMenu answered the sound prompt with SOFT_RIGHT, which mutes.
        assertEquals(SoundState.MUTED, SoundState.mode);
        // Sound is item 1; FIRE toggles it.
        Game.keys(Game.DOWN, Game.FIRE);
        assertEquals(SoundState.ENABLED, SoundState.mode);
        assertEquals(Game.text("ID_SOUND_ON"), item(1));
        Game.stop();
        // Forcing MUTED before the restart means ENABLED afterwards can only come from the stored
        // setting.
        SoundState.mode = SoundState.MUTED;
        Game.start();
        assertEquals(SoundState.ENABLED, SoundState.mode);
    }

    @Test
    public void resetDataClearsAllButTheDemoRaces() throws Exception
    {
        Game.toMainMenu();
        Game.toQuickRace(0);
        Game.ride(false);
        // After one run two demo races are left and track 0 holds one result.
        assertEquals(2, GameMain.demoRacesLeft);
        assertEquals(1, GameMain.trackResults.results[0].size());
        Game.stop();
        toOptions();
        // Language 1 is chosen so that the reset has a setting to undo.
        Game.keys(Game.FIRE, Game.DOWN, Game.FIRE);
        assertEquals(1, OptionsMenu.language);
        // Two DOWNs from the language item reach reset data.
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof ResetDataScreen);
        // cancel keeps everything
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof OptionsMenu);
        assertEquals(1, GameMain.trackResults.results[0].size());
        // Opening it again and confirming with SOFT_LEFT clears results and language.
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE, Game.SOFT_LEFT);
        assertTrue(Game.screen() instanceof OptionsMenu);
        assertEquals(0, OptionsMenu.language);
        assertEquals(0, GameMain.trackResults.results[0].size());
        // the demo races are kept, and the settings stored again at their defaults
        assertEquals("[Configuration, DemoRaces]", java.util.Arrays.toString(RecordStore.listRecordStores()));
        Game.stop();
        // After a restart the cleared state is still loaded, while the demo race count stays at 2.
        Game.toMainMenu();
        assertEquals(0, GameMain.trackResults.results[0].size());
        assertEquals(2, GameMain.demoRacesLeft);
        assertEquals(0, OptionsMenu.language);
    }

    @Test
    public void textTableLookups()
    {
        // Starting loads the first language's text table.
        Game.start();
        assertEquals("Options", Game.text("ID_OPTIONS"));
        // A key the table lacks gives the text NO_STRING_FOUND, not null.
        assertEquals("NO_STRING_FOUND", Game.text("ID_NO_SUCH_TEXT"));
        // a locale the table does not hold loads, but finds nothing
        TextDatabase none = TextDatabase.load("/gameTexts.EEE", 9);
        assertNotNull(none);
        assertEquals("NO_STRING_FOUND", none.get(9, "ID_OPTIONS"));
        assertNull(TextDatabase.load("/missing.EEE", 0));
        // Loading other tables leaves GameMain.texts unchanged.
        assertEquals("Options", GameMain.texts.get(0, "ID_OPTIONS"));
    }
}

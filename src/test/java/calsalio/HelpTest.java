/*
 * Checks the help, authors and main menu screens by driving the game with Game's key and frame
 * helpers and reading private fields of the screen shown now through reflection. Each test
 * restarts the game through menuItem or Game.toMainMenu, so it begins on a new main menu with the
 * first item selected. Unlike the other test classes, this one clears no records first. Widgets
 * are found by tag: on a scrolling screen, 100 is the up arrow and 101 the down arrow, as the
 * scroll test shows.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.core_gui.ListScreen;
import calsalio.core_gui.TextListPanel;
import calsalio.core_gui.Widget;
import calsalio.gui.BaseMenu;
import calsalio.gui.CreditsMenu;
import calsalio.gui.GameModesHelpMenu;
import calsalio.gui.HelpMenu;
import calsalio.gui.HelpMenuScreen;
import calsalio.gui.MainMenu;
import calsalio.system.OptionsMenu;
import java.util.Vector;
import org.junit.Test;

public class HelpTest
{
    /**
     * The trial's main menu: demo version, trial info, more games, championships, hot seat,
     * options, help, authors, quit.
     */
    static void menuItem(int index)
    {
        // The restart returns a main menu whose selection is at index 0, so index presses of DOWN
        // land on that item.
        Game.toMainMenu();
        for (int i = 0; i < index; i++)
            Game.key(Game.DOWN);
        Game.key(Game.FIRE);
    }

    private static Widget widget(int tag)
    {
        // Reads the private widgets Vector of the current screen; Game.get searches superclasses
        // too, and throws an AssertionError if no class in the chain declares the field.
        Vector widgets = (Vector) Game.get(Game.screen(), "widgets");
        // The first widget with the tag wins, and null comes back when none has it, so visible
        // needs a screen that holds the tag.
        for (int i = 0; i < widgets.size(); i++)
            if (((Widget) widgets.elementAt(i)).getTag() == tag)
                return (Widget) widgets.elementAt(i);
        return null;
    }

    private static boolean visible(int tag)
    {
        // Unboxes the widget's private visible flag.
        return (Boolean) Game.get(widget(tag), "visible");
    }

    @Test
    public void everyHelpPageOpensAndReturns()
    {
        // Index 6 of the trial menu is help.
        menuItem(6);
        assertTrue(Game.screen() instanceof HelpMenu);
        // controls: the touch text on this device
        Game.key(Game.FIRE);
        assertTrue(Game.screen() instanceof BaseMenu);
        // Only the first 10 characters of the expected text are compared, so that text must be at
        // least 10 characters long; the "[" matches the start of the lines list's toString.
        assertTrue(Game.get(Game.screen(), "lines").toString().startsWith("[" + Game.text("HELP_CONTROLS_TS").substring(0, 10)));
        Game.key(Game.SOFT_RIGHT);
        // One more frame lets the return from the page take effect before the screen is checked.
        Game.frames(1);
        assertTrue(Game.screen() instanceof HelpMenu);
        Game.keys(Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof HelpMenuScreen);
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof HelpMenu);
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE);
        assertTrue(Game.screen() instanceof GameModesHelpMenu);
        // Three game mode pages, each opened with FIRE and closed with SOFT_RIGHT; the DOWN at the
        // end of a pass moves to the next entry.
        for (int page = 0; page < 3; page++)
        {
            Game.key(Game.FIRE);
            assertTrue(Game.screen() instanceof BaseMenu);
            Game.key(Game.SOFT_RIGHT);
            Game.frames(1);
            assertTrue(Game.screen() instanceof GameModesHelpMenu);
            Game.key(Game.DOWN);
        }
        // its neighbours: options on the left, authors on the right
        Game.key(Game.LEFT);
        assertTrue(Game.screen() instanceof OptionsMenu);
        // Stop saves and menuItem starts the game again, which leaves the options menu reached
        // above.
        Game.stop();
        menuItem(6);
        // DOWN, DOWN, FIRE reopens the game modes list, and RIGHT moves from it to the authors
        // screen.
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE, Game.RIGHT);
        assertTrue(Game.screen() instanceof CreditsMenu);
        Game.key(Game.SOFT_RIGHT);
        Game.frames(1);
        assertTrue(Game.screen() instanceof GameModesHelpMenu);
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof HelpMenu);
        Game.keys(Game.UP, Game.FIRE);
        // The page opened by UP then FIRE has lines beginning with the achievements help text.
        assertTrue(Game.get(Game.screen(), "lines").toString().startsWith("[" + Game.text("HELP_MENU_ACHIEVEMENTS").substring(0, 10)));
        Game.key(Game.SOFT_RIGHT);
        Game.frames(1);
        // The first SOFT_RIGHT closes the page, the second leaves help for the main menu.
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.screen() instanceof MainMenu);
    }

    @Test
    public void authorsShowTheVersionAndReturn()
    {
        menuItem(7);
        assertTrue(Game.screen() instanceof CreditsMenu);
        // The whole lines list is turned into one string, so the version and title may appear on
        // any line.
        String text = Game.get(Game.screen(), "lines").toString();
        assertTrue(text.contains(Game.text("GAME_VERSION")));
        assertTrue(text.contains(Game.text("GAME_TITLE")));
        Game.key(Game.SOFT_RIGHT);
        Game.frames(1);
        assertTrue(Game.screen() instanceof MainMenu);
    }

    @Test
    public void textScrollsOnlyWhenItOverflows()
    {
        menuItem(6);
        // how to play, in the help's game modes: the hot seat page is short, the career one long
        Game.keys(Game.DOWN, Game.DOWN, Game.FIRE, Game.DOWN, Game.DOWN, Game.FIRE);
        // setText replaces the page's text directly, so the checks do not depend on the length of
        // the help text itself.
        TextListPanel page = (TextListPanel) Game.screen();
        // A single word fits the page, so after a frame neither arrow shows.
        page.setText(Game.text("ID_YES"));
        Game.frames(1);
        assertFalse(visible(100) || visible(101));
        StringBuffer longText = new StringBuffer();
        // Forty copies joined by '+' make a text long enough to overflow, so only the down arrow
        // shows.
        for (int i = 0; i < 40; i++)
            longText.append(Game.text("ID_YES")).append('+');
        page.setText(longText.toString());
        Game.frames(1);
        assertFalse(visible(100));
        assertTrue(visible(101));
        // DOWN scrolls to the end, where the down arrow goes and the up arrow comes
        Game.key(Game.DOWN);
        // Sixty frames, six seconds at 0.1 s each, to scroll all the way down.
        Game.frames(60);
        // The offset is negative once the text has moved up.
        float end = (Float) Game.get(page, "scrollOffset");
        assertTrue(end < 0);
        Game.frames(10);
        // Ten more frames leave the offset within 0.001 of where it was, so scrolling stops at the
        // end.
        assertEquals(end, (Float) Game.get(page, "scrollOffset"), 0.001);
        assertTrue(visible(100));
        assertFalse(visible(101));
    }

    @Test
    public void menuListShowsArrowsAtItsEnds()
    {
        Game.toMainMenu();
        // The main menu is a ListScreen with a private selected index.
        ListScreen menu = (ListScreen) Game.screen();
        assertFalse(visible(100));
        assertTrue(visible(101));
        // Eight presses from index 0 reach the last of the nine items, index 8.
        for (int i = 0; i < 8; i++)
            Game.key(Game.DOWN);
        assertEquals(8, Game.get(menu, "selected"));
        assertTrue(visible(100));
        assertFalse(visible(101));
        // and wraps round to the first item
        Game.key(Game.DOWN);
        assertEquals(0, Game.get(menu, "selected"));
        assertFalse(visible(100));
    }
}

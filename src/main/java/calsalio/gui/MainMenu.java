/*
 * Builds the main menu and maps selected indices to screens through one index field per entry, so
 * optional entries can be added at the top without hard-coded positions. The constructor sets base
 * indices. A trial build adds a demo entry first and shifts every later index by one. With upsell
 * enabled, a toggle entry goes right after the championships index and the indices after it shift
 * again. onSelect compares the chosen index with each field in turn; OK uses the highlighted item,
 * and widget ids of 1000 or more map to the id minus 1000.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

public class MainMenu extends AnimatedMenu
{
    boolean handled = false;

    private int demoItemId;
    private int upsellItemId;
    private int championshipsItemId;
    private int hotSeatItemId;
    private int optionsItemId;
    private int authorsItemId;
    private int helpItemId;
    private int quitItemId;
    private int resetItemId;

    public MainMenu()
    {
        // -1 marks an entry that is not in the list, so no item index at 0 or above reaches its
        // branch.
        demoItemId = -1;
        upsellItemId = -1;
        championshipsItemId = 0;
        hotSeatItemId = 1;
        optionsItemId = 2;
        authorsItemId = 3;
        helpItemId = 4;
        quitItemId = 5;
        resetItemId = 6;

        // The order of the addItem calls has to match the index fields set up here and in the two
        // insert helpers.
        if (GameMain.isTrial)
        {
            addItem(GameMain.texts.get(OptionsMenu.language, "ID_DEMO_VERSION"));
            insertDemoItem();
        }

        addItem(GameMain.texts.get(OptionsMenu.language, GameMain.isTrial ? "ID_TRIAL_INFO_HEADER" : "ID_QUICK_START"));
        if (GameMain.upsellEnabled)
        {
            addToggleItem(GameMain.texts.get(OptionsMenu.language, "ID_UPSELL_GAME"), true);
            insertUpsellItem();
        }
        addItem(GameMain.texts.get(OptionsMenu.language, "GAME_TYPE_CHAMPIONSHIPS"));
        addItem(GameMain.texts.get(OptionsMenu.language, "GAME_TYPE_HOT_SEAT"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_OPTIONS"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_HELP"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_AUTHORS"));
        addItem(GameMain.texts.get(OptionsMenu.language, "ID_QUIT"));
        setButtons(Assets.okIcon, Assets.okIconActive, null, null);

        // The canvas is reset each time a main menu is built.
        GameMain.getCanvas().reset();
    }

    private void insertDemoItem()
    {
        // The demo entry takes index 0, so every other index moves down by one. With both trial
        // and upsell, demo is 0, championships 1, upsell 2 and hot seat 3.
        demoItemId = 0;
        championshipsItemId++;
        hotSeatItemId++;
        optionsItemId++;
        authorsItemId++;
        helpItemId++;
        quitItemId++;
        resetItemId++;
    }

    private void insertUpsellItem()
    {
        // The upsell entry goes right after the championships index, which itself stays where it
        // is.
        upsellItemId = championshipsItemId + 1;
        hotSeatItemId++;
        optionsItemId++;
        authorsItemId++;
        helpItemId++;
        quitItemId++;
        resetItemId++;
    }

    public void onHide()
    {
        super.onHide();
        // Resets the highlight to the first entry for the next time the menu is shown.
        selected = 0;
    }

    public void onSelectionChanged(int width, int height)
    {
    }

    public void onSelect(int index)
    {
        if (index == championshipsItemId)
        {
            // The game mode is set before the trial check, so it holds even when a trial screen is
            // shown instead.
            ChampionshipsMenu.gameMode = 2;
            
            // A full build shows the quick-race hint before gender selection; a trial build shows
            // trial info, or the expired screen once the demo has expired.
            if (GameMain.isTrial == false)
            {
                HintScreen.showHint(new GenderSelectScreen(), HintScreen.HINT_ENTER_QUICK_RACE);
            }
            else
            {
                if (!GameMain.demoExpired)
                {
                    Screen.setCurrent(new TrialInfoMenu());
                }
                else
                {
                    Screen.setCurrent(new TrialExpiredScreen());
                }
            }
        }

        if (index == hotSeatItemId)
        {
            if (GameMain.isTrial == true)
            {
                Screen.setCurrent(new TrialInfoScreen(false, 2, false, this));
            }
            else
            {
                Screen.setCurrent(new ChampionshipsMenu());
            }
        }

        if (index == optionsItemId)
        {
            if (GameMain.isTrial == true)
            {
                Screen.setCurrent(new TrialInfoScreen(false, 2, false, this));
            }
            else
            {
                // Game mode 3 is set before the hot-seat hint leads on to player-count selection.
                ChampionshipsMenu.gameMode = 3;
                HintScreen.showHint(new PlayerCountScreen(),HintScreen.HINT_HOTSEAT);
            }
        }

        if (index == authorsItemId)
        {
            Screen.setCurrent(new OptionsMenu());
        }

        if (index == helpItemId)
            Screen.setCurrent(new HelpMenu());

        if (index == quitItemId)
            Screen.setCurrent(new CreditsMenu(false, 2, false, this));

        if (index == resetItemId)
            Screen.setCurrent(new QuitDialog());
        
        // Demo and upsell are checked last; when absent their -1 index matches no item.
        if (index == demoItemId)
        {
            Screen.setCurrent(new GetFullVersionScreen());
        }
        
        if (index == upsellItemId)
        {
            Screen.setCurrent(new UpsellScreen());
        }
    }

    public boolean activateWidget(int id, boolean via)
    {
        // Activations that come via go to the base class; others with id 1000 or more are menu
        // items, and anything lower also falls back to the base class.
        if (via)
            return super.activateWidget(id, via);
        else if (id >= 1000)
        {
            onSelect(id - 1000);
            return true;
        }
        return super.activateWidget(id, via);
    }

    public boolean onOk()
    {
        onSelect(selected);
        return true;
    }
}

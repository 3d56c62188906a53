/*
 * Shows the career hub over the AnimatedMenu backdrop and draws three status lines each frame,
 * read from CareerData and the MissionDb. Item 1 opens the garage through a hint screen. Item 0
 * starts the mission at the current stage while one exists there. Otherwise it hands out the
 * season rewards for the top category, deletes the "Career" record and shows the championship end
 * screen.
 */
package calsalio.gui;

import calsalio.alpineski.MissionDb;
import calsalio.alpineski.SkiGame;
import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.Screen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;
import calsalio.system.Storage;

/**
 * The career hub: money, standing and the next race. Once the season's races are run, the next
 * race item ends the season instead, and the saved career goes. The career is saved whenever this
 * screen opens.
 */
public class CareerScreen extends AnimatedMenu
{
    public CareerScreen()
    {
        CareerData.save();
        setTitle(text("ID_CAREER"));
        addItem(text("ID_CAREER_NEXT_RACE"));
        addItem(text("ID_CAREER_GARAGE"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive);
    }

    private static String text(String key)
    {
        return GameMain.texts.get(OptionsMenu.language, key);
    }

    public void update()
    {
        super.update();
        MissionDb missions = SkiGame.instance.getMissions();
        int x = GameMain.screenWidth / 2;
        // Lines start one font height below the top bar and step by the line spacing; anchor 17
        // centres each line on x.
        int y = Assets.topBar.getHeight() + GameMain.font.getHeight();
        FontRenderer.drawString(text("ID_CAREER_MONEY") + GameMain.font.encode("$" + CareerData.money), x, y, 17, 0);
        y += GameMain.font.getLineSpacing();
        // The standing is shown counting from 1, so top category 0 reads "1".
        FontRenderer.drawString(text("ID_CAREER_STANDING") + GameMain.font.encode("" + (CareerData.getTopCategory() + 1)), x, y, 17, 0);
        y += GameMain.font.getLineSpacing();
        // The stage is capped at the mission count, so after the last race it reads "5 / 5" and
        // not "6 / 5".
        FontRenderer.drawString(text("ID_CAREER_STAGE") + GameMain.font.encode(Math.min(missions.stage + 1, missions.count()) + " / " + missions.count()), x, y, 17, 0);
    }

    public void onSelect(int index)
    {
        MissionDb missions = SkiGame.instance.getMissions();
        if (index == 1)
            HintScreen.showHint(new CareerUpgradeScreen(), HintScreen.HINT_ENTER_GARAGE);
        else if (missions.get(missions.stage) != null)
        {
            missions.selectMission(missions.stage);
            GameMain.startRace();
        }
        else
        {
            int place = CareerData.getTopCategory();
            // Places 0 to 2 unlock achievement 2 and add a trophy, which saves at once; place 0
            // also unlocks 8. Any higher place gets nothing.
            if (place < 3)
            {
                GameMain.achievements.unlock(2);
                if (place == 0) GameMain.achievements.unlock(8);
                GameMain.trophies.addTrophy(place);
            }
            // With the record gone, ChampionshipsMenu no longer offers Continue.
            Storage.delete("Career");
            Screen.setCurrent(new ChampionshipEndScreen(place));
        }
    }

    public boolean onBack()
    {
        Screen.setCurrent(new ChampionshipsMenu());
        return true;
    }
}

package calsalio.core;

import calsalio.gui.AchievementPopup;
import calsalio.gui.CareerData;
import calsalio.gui.DebugToggles;
import calsalio.gui.HintScreen;
import calsalio.gui.HotSeatNameScreen;
import calsalio.gui.LanguageScreen;
import calsalio.gui.LoadingScreen;
import calsalio.gui.MainMenu;
import calsalio.gui.PlayerNameScreen;
import calsalio.gui.RaceController;
import calsalio.gui.SoundOptionPanel;
import calsalio.gui.TrackResults;
import calsalio.alpineski.SkiGame;
import calsalio.core_gui.Screen;
import calsalio.system.Application;
import calsalio.system.Assets;
import calsalio.system.FrameInsets;
import calsalio.system.OptionsMenu;
import calsalio.system.SoundState;
import calsalio.system.Storage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Display;

/**
 * The engine: shared state, the start of the game and the per-frame work. Everything is static.
 */
public class GameMain
{
    public static int screenWidth, screenHeight;
    /**
     * Soft keys reach the screens by raw key code, every other key by its game action.
     */
    public static final int leftSoftKey = -6, rightSoftKey = -7;
    public static boolean touchScreen = false;
    public static final Random random = new Random();

    private static BitmapFont[] fonts = new BitmapFont[3];
    /**
     * font is font 0, which also maps characters to glyphs. numberFont draws digit cells.
     */
    public static BitmapFont font, numberFont;
    public static TextDatabase texts;

    public static final Switch animationLoop = new Switch();
    public static boolean fastMode = false;

    public static Progress achievements, trophies;
    public static TrackResults trackResults;
    public static RaceController scene;
    public static AchievementPopup popup;
    private static GameCanvas canvas;
    private static boolean running = false;

    /**
     * The game is the trial: its quick races are counted in a record of their own.
     */
    public static boolean isTrial = true;
    public static boolean demoLevelLimited = true, demoTimeLimited = false, demoExpired = false;
    public static int demoLevelLimit = 3, demoRacesLeft = demoLevelLimit, demoTimeLimit = 0;
    public static boolean upsellEnabled = true;
    public static String buyUrl = "http://localhost/buy", upsellUrl = "http://localhost/games";

    public static void start()
    {
        running = true;
        canvas = new GameCanvas();
        Display.getDisplay(Application.instance).setCurrent(canvas);
        canvas.start();
    }

    public static GameCanvas getCanvas()
    {
        return canvas;
    }

    public static BitmapFont getFont(int index)
    {
        return fonts[index];
    }

    public static long currentTime()
    {
        return System.currentTimeMillis();
    }

    /**
     * LEFT, or the race's left touch arrow, is held.
     */
    public static boolean isLeftPressed()
    {
        return Input.isDown(2) || RaceController.leftArrowPressed;
    }

    public static boolean isRightPressed()
    {
        return Input.isDown(5) || RaceController.rightArrowPressed;
    }

    public static boolean isFirePressed()
    {
        return Input.isDown(8);
    }

    public static boolean isUpPressed()
    {
        return Input.isDown(1);
    }

    public static boolean isDownPressed()
    {
        return Input.isDown(6);
    }

    public static boolean isFastMode()
    {
        return fastMode;
    }

    /**
     * Runs on the first frame: fonts come before texts, which map their characters through font.
     * The race is built before the first menu, whose skier plays the race animations.
     */
    private static void boot()
    {
        touchScreen = canvas.hasPointerEvents();
        loadSettings();
        for (int i = 0; i < 3; i++)
            fonts[i] = BitmapFont.loadFont("/font" + i + ".fnt");
        font = fonts[0];
        numberFont = BitmapFont.loadFont("/font_digits.fnt");
        texts = TextDatabase.load("/gameTexts.EEE", OptionsMenu.language);
        Assets.load();
        FrameInsets.init();
        achievements = trophies = new Progress();
        achievements.load();
        trackResults = new TrackResults();
        trackResults.resetResults();
        trackResults.load();
        loadTrial();
        popup = new AchievementPopup();
        scene = new RaceController();
        scene.restart();
        CareerData.init();
        CareerData.load();
        HotSeatNameScreen.loadPlayerNames();
        PlayerNameScreen.playerName = texts.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
        canvas.reset();
        Screen.setCurrent(new SoundOptionPanel(texts.get(OptionsMenu.language, "ID_SOUND"),
                texts.get(OptionsMenu.language, "ID_SOUND_QUESTION"), 0xFFFFFF, "/arrow_", 1, 500));
    }

    /**
     * One frame. The current screen is read again after every step, because handlers switch
     * screens.
     */
    public static void frame(float seconds)
    {
        if (canvas.state == 0)
        {
            boot();
            return;
        }
        calsalio.graphic2d.Graphics2D.setClip(0, 0, screenWidth, screenHeight);
        boolean race = canvas.state == 4 && SkiGame.instance != null;
        for (Object e = Input.poll(); e != null; e = Input.poll())
        {
            Screen current = Screen.getCurrent();
            if (current != null)
            {
                if (e instanceof KeyEvent)
                    current.handleKey((KeyEvent) e);
                else
                    current.handlePointer((PointerEvent) e);
            }
            else if (race)
            {
                if (e instanceof KeyEvent)
                    scene.handleKey((KeyEvent) e);
                else
                    scene.handlePointer((PointerEvent) e);
            }
        }
        if (Screen.getCurrent() != null)
            Screen.getCurrent().advanceTime(seconds);
        if (canvas.state == 4 && SkiGame.instance != null && scene.tick(seconds))
            scene.runFrame();
        Screen current = Screen.getCurrent();
        if (current != null)
        {
            current.runFrame();
            // A screen asks to be closed by setting running; it then returns to its parent.
            if (current.isRunning() && current.getParent() != null)
                Screen.setCurrent(current.getParent());
        }
        popup.drawPopup();
        if (canvas.state != 4)
            DebugToggles.drawOverlay();
    }

    public static void onSplashFinished()
    {
        Music.play("/mainMenu.mid");
        showMainMenu();
    }

    /**
     * Back to the main menu after a race or a season; the best results are saved first.
     */
    public static void showMainMenu()
    {
        trackResults.save();
        Screen.setCurrent(new MainMenu());
    }

    public static void startRace()
    {
        saveTrial();
        Music.stopAll();
        Screen.setCurrent(new LoadingScreen());
    }

    /**
     * Texts were reloaded: the race hints follow, the choice is saved, and the language screen
     * returns to the options once a language has been picked on it.
     */
    public static void onLanguageChanged()
    {
        SkiGame.instance.getOverlay().loadHints();
        saveSettings();
        if (Screen.getCurrent() instanceof LanguageScreen)
            Screen.setCurrent(new OptionsMenu());
    }

    /**
     * A running race opens its pause menu when the game is hidden.
     */
    public static void onPause()
    {
        if (canvas != null && canvas.state == 4 && Screen.getCurrent() == null
                && SkiGame.instance != null && SkiGame.instance.getSkier().getState() != 0)
            scene.showMenu();
        Music.stopAll();
    }

    /**
     * Stops the game, once, saving the best results and the progress; the career is saved by its
     * screen.
     */
    public static void exit()
    {
        if (!running)
            return;
        running = false;
        canvas.stop();
        Music.reset();
        if (trackResults != null)
        {
            trackResults.save();
            achievements.save();
        }
    }

    /**
     * "Configuration": language, sound mode and the hint flags.
     */
    public static void saveSettings()
    {
        Storage storage = Storage.openForWrite("Configuration");
        try
        {
            DataOutputStream out = storage.getOutputStream();
            out.writeInt(OptionsMenu.language);
            out.writeInt(SoundState.mode);
            HintScreen.saveHints(out);
            storage.close();
        }
        catch (IOException e)
        {
        }
    }

    private static void loadSettings()
    {
        DataInputStream in = Storage.openForRead("Configuration").getInputStream();
        try
        {
            if (in != null)
            {
                OptionsMenu.language = in.readInt();
                SoundState.mode = in.readInt();
                HintScreen.loadHints(in);
            }
        }
        catch (IOException e)
        {
        }
    }

    /**
     * The demo races left live in a record that Reset Data leaves alone.
     */
    private static void loadTrial()
    {
        DataInputStream in = Storage.openForRead("DemoRaces").getInputStream();
        demoRacesLeft = demoLevelLimit;
        try
        {
            if (in != null)
                demoRacesLeft = in.readInt();
        }
        catch (IOException e)
        {
        }
        demoExpired = demoLevelLimited && demoRacesLeft <= 0;
    }

    private static void saveTrial()
    {
        Storage storage = Storage.openForWrite("DemoRaces");
        try
        {
            storage.getOutputStream().writeInt(demoRacesLeft);
            storage.close();
        }
        catch (IOException e)
        {
        }
    }
}

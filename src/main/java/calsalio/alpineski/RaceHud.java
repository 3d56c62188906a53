/*
 * Draws the in-race overlay for the ski game and keeps the small amount of timed state it needs.
 * loadImages fetches every sprite, clears the timed effects and wraps the hint text.
 * randomizeWeather picks the player name for the current game mode and rolls temperature, wind and
 * snow. render then runs each frame: while the skier is in state 0 it shows a framed round and
 * weather panel, otherwise the timer, flag, boost bar, combo counter, popups and countdown.
 * endCombo, showPopup and showDelta store a start tick that render compares with
 * SkiGame.instance.elapsedTicks, clearing it to zero when the effect ends; render also reads image
 * sizes, so loadImages and loadPolishFlag must run before it.
 */
package calsalio.alpineski;

import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.gui.ChampionshipsMenu;
import calsalio.gui.HotSeatNationalityScreen;
import calsalio.gui.NationalityScreen;
import calsalio.gui.PlayerNameScreen;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;

import java.util.Vector;

public class RaceHud {
    
    /**
     * Set only through setShowTime and cleared by resetState; while false the orange box is drawn
     * without the race time.
     */
    private boolean showTime;
    
    /**
     * Weather values rolled by randomizeWeather and printed in the state 0 panel; windSpeed
     * already holds the km/h figure shown there.
     */
    public int temperature = 0;
    public int windSpeed = 0;
    public int snowLevel = 0;
    
    /**
     * Screen rectangle of the boost button, written by render only during the visible half of the
     * full-bar blink; it keeps its last values while the sprite is hidden.
     */
    public static int buttonLeft = 0, buttonRight = 0, buttonTop = 0, buttonBottom = 0;
    
    /**
     * Hint lines produced by loadHints and drawn by drawLines, one string per element.
     */
    public Vector startHints = new Vector(), boostHints = new Vector();
    
    /**
     * All filled by loadImages except polishFlag, which loadPolishFlag loads; render dereferences
     * them without null checks.
     */
    private calsalio.graphic2d.Image 
        topBar = null,  
        topWave = null,
        whiteBox = null, 
        orangeBox = null, 
        flagSpace = null,
        timeIcon = null,
        comboSprite = null,
        comboDigits[] = null,
        boostBarEmpty = null,
        boostFillGreen = null,
        boostFillYellow = null,
        boostIcon = null,
        boostSprite = null,
        comboZero = null,
        countdownSprites[] = null,
        directionArrows[] = null,
        polishFlag = null,
        weatherBoard = null,
        boostDeltaSprites[] = null;
    
    /**
     * Loads every HUD sprite from fixed resource paths, then resets timed effects and wraps the
     * hints, so calling it again also restarts the HUD state.
     */
    public void loadImages() {
        
        weatherBoard = calsalio.graphic2d.ImageLoader.load("/pogodynka.png",0,0,null,null);
        
        topBar = calsalio.graphic2d.ImageLoader.load("/top.png",0,0,null,null);
        
        topWave = calsalio.graphic2d.ImageLoader.load("/top_wave.png",0,0,null,null);
        
        whiteBox = calsalio.graphic2d.ImageLoader.load("/white_box.png",0,0,null,null);
        
        orangeBox = calsalio.graphic2d.ImageLoader.load("/orange_box.png",0,0,null,null);
        
        flagSpace = calsalio.graphic2d.ImageLoader.load("/flag_space.png",0,0,null,null);
        
        timeIcon = calsalio.graphic2d.ImageLoader.load("/time.png",0,0,null,null);
        
        // Indices 0 to 2 are the countdown steps chosen by whole seconds elapsed in skier state 2;
        // index 3 is also shown during the first second of states 3 and 4.
        countdownSprites = new calsalio.graphic2d.Image[4];
        countdownSprites[0] = calsalio.graphic2d.ImageLoader.load("/three.png",0,0,null,null);
        countdownSprites[1] =calsalio.graphic2d.ImageLoader.load("/two.png",0,0,null,null);
        countdownSprites[2] =calsalio.graphic2d.ImageLoader.load("/one.png",0,0,null,null);
        countdownSprites[3] =calsalio.graphic2d.ImageLoader.load("/go.png",0,0,null,null);
        
        comboSprite = calsalio.graphic2d.ImageLoader.load("/combo.png",0,0,null,null);
        
        // Indexed directly by a combo count or one of its decimal digits, so ten entries cover 0
        // to 9.
        comboDigits = new calsalio.graphic2d.Image[10];
        
        comboDigits[0] = calsalio.graphic2d.ImageLoader.load("/combo_0.png",0,0,null,null);
        comboDigits[1] = calsalio.graphic2d.ImageLoader.load("/combo_1.png",0,0,null,null);
        comboDigits[2] = calsalio.graphic2d.ImageLoader.load("/combo_2.png",0,0,null,null);
        comboDigits[3] =  calsalio.graphic2d.ImageLoader.load("/combo_3.png",0,0,null,null);
        comboDigits[4] =  calsalio.graphic2d.ImageLoader.load("/combo_4.png",0,0,null,null);
        comboDigits[5] = calsalio.graphic2d.ImageLoader.load("/combo_5.png",0,0,null,null);
        comboDigits[6] = calsalio.graphic2d.ImageLoader.load("/combo_6.png",0,0,null,null);
        comboDigits[7] = calsalio.graphic2d.ImageLoader.load("/combo_7.png",0,0,null,null);
        comboDigits[8] = calsalio.graphic2d.ImageLoader.load("/combo_8.png",0,0,null,null);
        comboDigits[9] = calsalio.graphic2d.ImageLoader.load("/combo_9.png",0,0,null,null);
        
        
        boostBarEmpty = calsalio.graphic2d.ImageLoader.load("/boost_bar_empty.png",0,0,null,null);
        boostFillGreen = calsalio.graphic2d.ImageLoader.load("/boost_fill_green.png",0,0,null,null);
        boostFillYellow = calsalio.graphic2d.ImageLoader.load("/boost_fill_yellow.png",0,0,null,null);
        boostIcon = calsalio.graphic2d.ImageLoader.load("/boost_ico.png",0,0,null,null);
        boostSprite = calsalio.graphic2d.ImageLoader.load("/boost.png",0,0,null,null);
        
        // Order matches showDelta: index 0 for a zero or negative amount, then 1, 2 and 3 for
        // amounts of 10, 30 and 50.
        boostDeltaSprites = new calsalio.graphic2d.Image[4];
        
        boostDeltaSprites[0] = calsalio.graphic2d.ImageLoader.load("/minus_50.png",0,0,null,null);
        boostDeltaSprites[1] = calsalio.graphic2d.ImageLoader.load("/plus_10.png",0,0,null,null);
        boostDeltaSprites[2] = calsalio.graphic2d.ImageLoader.load("/plus_30.png",0,0,null,null);
        boostDeltaSprites[3] = calsalio.graphic2d.ImageLoader.load("/plus_50.png",0,0,null,null);
        
        // Same file as comboDigits[0] but a separate image, blitted only on the visible half of
        // the combo flash.
        comboZero = calsalio.graphic2d.ImageLoader.load("/combo_0.png",0,0,null,null);
        
        // Indexed by the skier's steerDirection; render only draws indices above 0.
        directionArrows = new calsalio.graphic2d.Image[3];
        directionArrows[0] = calsalio.graphic2d.ImageLoader.load("/dir_arrow_down.png",0,0,null,null);
        directionArrows[1] = calsalio.graphic2d.ImageLoader.load("/dir_arrow_left.png",0,0,null,null);
        directionArrows[2] = calsalio.graphic2d.ImageLoader.load("/dir_arrow_right.png",0,0,null,null);
        
        resetState();
        
        loadHints();
    }
    
    /**
     * Picks the tap or key wording from GameMain.touchScreen in the current OptionsMenu.language
     * and wraps it to the screen width, so the result reflects both values at call time.
     */
    public void loadHints() {
        boostHints = calsalio.core.FontRenderer.wrapText( 
            calsalio.core.GameMain.texts.get(
                calsalio.system.OptionsMenu.language, 
                calsalio.core.GameMain.touchScreen?"ID_TAP_TO_BOOST":"ID_PRESS_KEY_TO_BOOST"), 
            calsalio.core.GameMain.font.encode("+"), 
            calsalio.core.GameMain.screenWidth, 
            2 );
        
        startHints = calsalio.core.FontRenderer.wrapText( calsalio.core.GameMain.texts.get(
                calsalio.system.OptionsMenu.language, 
                calsalio.core.GameMain.touchScreen?"ID_TAP_TO_START":"ID_PRESS_KEY_TO_START"), 
            calsalio.core.GameMain.font.encode("+"), 
            calsalio.core.GameMain.screenWidth, 
            2 );
    }
    
    /**
     * Draws each line one font height below the previous one, starting at y.
     */
    private void drawLines(Vector lines, int x, int y) {
        
        int h = GameMain.font.getHeight();
        for (int i = 0; i < lines.size(); i++) {
            FontRenderer.drawString((String) lines.elementAt(i), x, y + i * h, 17, 2);
        }
    }
    
    /**
     * The argument is not used; the same image is loaded every time, and render needs its width to
     * place the flag slot.
     */
    public void loadPolishFlag(int i) {
        
        this.polishFlag = calsalio.graphic2d.ImageLoader.load("/polish_flag.png", 0, 0, null, null);
    }
    
    /**
     * Formats milliseconds as mm:ss.hh with hundredths, not milliseconds: 83456 gives 83 s, 1 min,
     * 23 s, 456/10 = 45, so "01:23.45"; minutes are padded to two digits but not capped.
     */
    public static String formatTime(long time) {
        StringBuffer sb = new StringBuffer();
        
        long totalSeconds = time / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        // Drops the last millisecond digit by integer division, e.g. 456 becomes 45, 7 becomes 0
        // and is padded to "00".
        long millis = (time % 1000) / 10;
        
        if (minutes < 10) {
            sb.append('0');
        }
        sb.append(minutes);
        
        sb.append(':');
        
        if (seconds < 10) {
            sb.append('0');
        }
        sb.append(seconds);
        
        sb.append('.');
        
        if (millis < 10) {
            sb.append('0');
        }
        sb.append(millis);
        
        return sb.toString();
    }
    
    /**
     * Formats a time difference with a leading sign: -1230 gives "-1.23", 61050 gives "+01:01.05",
     * and exactly 0 gives "0.00" with no sign.
     */
    public static String formatSignedTime(long time) {
        StringBuffer sb = new StringBuffer();
        
        // The sign is taken before Math.abs so that zero, neither negative nor positive, gets no
        // prefix.
        boolean isNegative = time < 0;
        
        time = Math.abs(time);
        
        if (isNegative) {
            sb.append('-');
        } else if (time > 0) {
            sb.append('+');
        }
        
        long totalSeconds = time / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        long millis = (time % 1000) / 10;
        
        // Under one minute the minutes field is left out and seconds are not padded, so 5230 reads
        // "+5.23" rather than "+00:05.23".
        if (minutes >= 1) {
            if (minutes < 10) {
                sb.append('0');
            }
            sb.append(minutes);
            
            sb.append(':');
        }
        
        if (minutes >= 1 && seconds < 10) {
            sb.append('0');
        }
        sb.append(seconds);
        
        sb.append('.');
        
        if (millis < 10) {
            sb.append('0');
        }
        sb.append(millis);
        
        return sb.toString();
    }
    
    public void randomizeWeather() {
        System.out.println("ActualizePlayerName...");
        
        // Player name chosen by game mode: 1 uses the single entered name, 3 the hot-seat name of
        // the current player, 2 a localized default; any other mode keeps the previous name.
        if (ChampionshipsMenu.gameMode == 1) {
            playerName = PlayerNameScreen.playerName;
        } else if (ChampionshipsMenu.gameMode == 3) {
            playerName = calsalio.gui.HotSeatNameScreen.playerNames[SkiGame.instance.getUi().currentPlayer];
        } else if (ChampionshipsMenu.gameMode == 2) {
            playerName = "EDIT_PLAYERS_DEFAULT_PLAYER";
            playerName = calsalio.core.GameMain.texts.get(calsalio.system.OptionsMenu.language, playerName);
        }
        
        temperature = -calsalio.core.GameMain.random.nextInt(15) + 2; // Temperature from -12 to +2
        windSpeed = 1+calsalio.core.GameMain.random.nextInt(5); // Wind speed from 1 to 5
        // Converts the 1 to 5 roll from m/s to km/h with integer division, giving 3, 7, 10, 14 or
        // 18.
        windSpeed *= 3600;
        windSpeed /= 1000;
        // The result also indexes the three snowKeys in render, so it must stay within 0 to 2.
        snowLevel = calsalio.core.GameMain.random.nextInt(3); // Snowing from 0 (none) to 2 (heavy snowing)
        
        // Initialize snow particle engine
        if (snowLevel > 0) {
            
            snowEffect = new SnowEffect();
            // Medium snow passes 50 and heavy 100 as the first argument; a wind of 10 km/h passes
            // 2.0f as the second.
            snowEffect.init(snowLevel * 50, windSpeed / 5.0f, 3 / SkiGame.scaleFactor);
        } else {
            // A null effect is how render knows to skip the snow update and draw.
            snowEffect = null;
        }
    }
    
    /**
     * Covers a rectangle with the nine tiles of Assets.frameTiles, all assumed to share the size
     * of tile 0: four corners, four edges and a centre.
     */
    private void drawTiledBackground(int x, int y, int width, int height) {

        // Integer division drops any remainder, so a width of 200 with 16 px tiles draws 12 tiles,
        // 192 px wide.
        int tilesx = width / Assets.frameTiles[0].getWidth(), tilesy = height / Assets.frameTiles[0].getHeight();
        
        for (int i = 0; i < tilesx; i++) {
            int textureIndex = 0;
            for (int j = 0; j < tilesy; j++) {
                
                // Corners are tested before edges, so the i > 0 edge checks only ever see
                // non-corner tiles of the top and bottom rows.
                if (i == 0 && j == 0) {
                    textureIndex = 0; // Upper-left corner
                } else if (i == tilesx - 1 && j == 0) {
                    textureIndex = 2; // Upper-right corner
                } else if (i > 0 && j == 0) {
                    textureIndex = 1; // Upper edge
                } else if (i == 0 && j == tilesy - 1) {
                    textureIndex = 3; // Lower-left corner
                } else if (i == tilesx - 1 && j == tilesy - 1) {
                    textureIndex = 5; // Lower-right corner
                } else if (i > 0 && j == tilesy - 1) {
                    textureIndex = 4; // Lower edge
                } else if (i == 0) {
                    textureIndex = 6; // Left edge
                } else if (i == tilesx - 1) {
                    textureIndex = 7; // Right edge
                } else {
                    textureIndex = 8; // Center
                }
                int x1 = i * Assets.frameTiles[0].getWidth();
                int y1 = j * Assets.frameTiles[0].getHeight();
                
                calsalio.graphic2d.Graphics2D.drawImage(Assets.frameTiles[textureIndex], x1 + x, y1 + y, 0);
            }
        }
    }
    
    /**
     * Expects loadImages, loadPolishFlag and randomizeWeather to have run, since it reads their
     * images, playerName and weather values without checks.
     */
    public void render() {
        
        // Snow is updated and drawn first so every HUD element lands on top of it.
        if (snowEffect != null) {
            snowEffect.update();
            snowEffect.draw();
        }

        int heightAboveViewport = 0, heightBelowViewport = 0;
        calsalio.graphic2d.Graphics2D.blit(topBar, 0, heightAboveViewport, 0);
        
        // Skier state 0 shows only the round and weather panel and returns before any race element
        // is drawn.
        if (SkiGame.instance.getSkier().getState() == 0) {
            int h = GameMain.getFont(0).getHeight();
            // Scaled from a 240 px reference width: on a 240 px screen the panel is 200 px wide
            // and rectX is 20.
            int rectWidth = 200 * GameMain.screenWidth / 240;
            // With a 12 px font this adds 6 + 14 + 26 + 14 + 14 + 24, a 98 px tall panel, centred
            // vertically below.
            int rectHeight =
                    h * 2 / 4 + // Empty line
                    h + h / 6 + // Round of competition
                    h * 2 + h / 6 + // Weather forecast...
                    h + h / 6 + // Temperature
                    h + h / 6 + // Wind
                    h * 2;      // Snowing
            int rectX = GameMain.screenWidth / 2 - rectWidth / 2;
            int rectY = GameMain.screenHeight / 2 - rectHeight / 2;
            
            // Framed panel behind the weather forecast
            drawTiledBackground(rectX, rectY, rectWidth, rectHeight);
            
            int y = rectY + h * 2 / 4; // Start of text displays
            int dy = h + h / 6; // Space between lines
            String s = new StringBuffer().append(GameMain.texts.get(
                    OptionsMenu.language, "ID_ROUND_OF_COMPETITION"
                        )).append(GameMain.font.encode(new StringBuffer().append(" ").append(SkiGame.instance.getUi().round + 1).append(" / 2").toString() )).toString();
            // The first two lines start right of the board image width, because the board is drawn
            // over the panel's left side afterwards.
            FontRenderer.drawString(s, weatherBoard.getWidth() + rectWidth / 30, y, 20, 0);

            y += dy;
            s = GameMain.texts.get(OptionsMenu.language, "ID_WEATHER_FORECAST");
            FontRenderer.drawString(s, weatherBoard.getWidth() + rectWidth / 30, y, 20, 0);

            // Skips two lines here because the forecast heading takes a double line before the
            // values.
            y += h * 2 + h / 6;
            s = new StringBuffer().append(GameMain.texts.get(
                    OptionsMenu.language, "ID_WEATHER_TEMPERATURE"
                        )).append(GameMain.font.encode(new StringBuffer().append(" ").append(temperature).append("C").toString())).toString();
            FontRenderer.drawString(s, rectX + rectWidth / 20, y, 20, 0);

            y += dy;
            s = new StringBuffer().append(GameMain.texts.get(
                    OptionsMenu.language, "ID_WEATHER_WIND"
                        )).append(GameMain.font.encode(new StringBuffer().append(" ").append(windSpeed).append(" km/h").toString())).toString();
            FontRenderer.drawString(s, rectX + rectWidth / 20, y, 20, 0);

            y += dy;
            // Order matches snowLevel: 0 none, 1 medium, 2 heavy.
            String[] snowKeys = {
                "ID_WEATHER_SNOWING_NONE",
                "ID_WEATHER_SNOWING_MEDIUM",
                "ID_WEATHER_SNOWING_HEAVY"
            };
            s = new StringBuffer().append(GameMain.texts.get(
                    OptionsMenu.language, "ID_WEATHER_SNOWING"
                        )).append(GameMain.texts.get(OptionsMenu.language, snowKeys[snowLevel])). toString();
            FontRenderer.drawString(s, rectX + rectWidth / 20, y, 20, 0);
            
            
            // Raises the board a fifth of its height above the panel, clamped so it never starts
            // above the screen top; drawn last so it overlaps the panel.
            y = rectY - weatherBoard.getHeight() / 5;
            y = y < 0?0:y;
            
            calsalio.graphic2d.Graphics2D.drawImage(weatherBoard, 0, y, 20);
            
            // Restores the clip to the full screen before the early return.
            calsalio.graphic2d.Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
            
            return;
        }
        
        int x = GameMain.screenWidth - topWave.getWidth() - timeIcon.getWidth() / 2;
        int y = topWave.getHeight() / 8;
        calsalio.graphic2d.Graphics2D.blit(topWave, x, y, 0);
        
        x = GameMain.screenWidth / 2;
        FontRenderer.drawString(playerName, x, 0, 17, 0);
        
        x = GameMain.screenWidth - boostBarEmpty.getWidth();
        y = GameMain.screenHeight / 2 - boostBarEmpty.getHeight();
        calsalio.graphic2d.Graphics2D.blit(boostBarEmpty, x, y, 0);
        
        // Boost bar fills only while canJump holds: jumpState 0 shows charging, any other state
        // shows the landing progress draining.
        if (SkiGame.instance.getSkier().canJump()) {
            // Pixels per percent of fill: an 80 px fill image gives 0.8.
            float dy = boostFillYellow.getHeight() / 100.0F;
            
            if (SkiGame.instance.getSkier().getJumpState() == 0) {
                
                
                int chargeLevel = SkiGame.instance.getSkier().getJumpProgress();
                // A full charge shows the whole yellow fill and blinks the boost button and hint
                // every 500 ticks, visible on the upper half of each cycle.
                if (chargeLevel >= 100) {
                    calsalio.graphic2d.Graphics2D.blit(boostFillYellow, x, y, 0);
                    
                    if (SkiGame.instance.elapsedTicks % 500 > 250) {
                        x = GameMain.screenWidth - boostSprite.getWidth() / 2;
                        y += boostBarEmpty.getHeight() * 8 / 10;
                        
                        calsalio.graphic2d.Graphics2D.drawImage(boostSprite, x, y, 3);
                        
                        // Touch area of the boost button
                        buttonLeft = x - boostSprite.getWidth() / 2;
                        // The sprite is drawn centred on x and y, so the touch rectangle starts
                        // half its size up and left.
                        buttonTop = y - boostSprite.getHeight() / 2;
                        
                        buttonRight = buttonLeft + boostSprite.getWidth();
                        buttonBottom = buttonTop + boostSprite.getHeight();
                        drawLines(boostHints, GameMain.screenWidth / 2, 16 * GameMain.screenHeight / 20);
                    }
                } else {
                    // Crops the green fill from the top: with dy 0.8 and a charge of 25, h = 75 *
                    // 0.8 = 60, so only the bottom 20 px show at y + 60.
                    int h = (int) ((float) (100 - chargeLevel) * dy);
                    calsalio.graphic2d.Graphics2D.drawRegion(boostFillGreen, 0, h, boostFillGreen.getWidth(), boostFillGreen.getHeight() - h, x, y + h, 0);
                }
            } else {
                // Same top cropping as the green bar, but driven by landing progress, so the
                // yellow shrinks as it falls.
                int h = (int) ((float) (100 - SkiGame.instance.getSkier().getLandingProgress()) * dy);
                calsalio.graphic2d.Graphics2D.drawRegion(boostFillYellow, 0, h, boostFillYellow.getWidth(), boostFillYellow.getHeight() - h, x, y + h, 0);
                
                y += boostBarEmpty.getHeight() * 8 / 10;
                calsalio.graphic2d.Graphics2D.drawImage(boostSprite, GameMain.screenWidth, y, 10);
            }
        }
        
        x = GameMain.screenWidth - GameMain.screenWidth / 10;
        y = 0;
        calsalio.graphic2d.Graphics2D.blit(timeIcon, x, y, 0);
        
        // Scaled from a 240 px reference: the box starts 90 px from the right edge on a 240 px
        // screen.
        x = GameMain.screenWidth - 90 * GameMain.screenWidth / 240;
        y += timeIcon.getHeight() - timeIcon.getHeight() / 4;
        calsalio.graphic2d.Graphics2D.blit(orangeBox, x, y, 0);
        
        if (showTime) {
            x += orangeBox.getWidth() / 2;
            y += orangeBox.getHeight() / 2;
            // The penalized time is passed in milliseconds, as formatTime expects.
            FontRenderer.drawString(GameMain.font.encode(formatTime((long) SkiGame.instance.getSkier().getPenalizedTime())), x, y, 3, 0);
        }
        
        // The flag slot is placed from the widths of topWave and polishFlag.
        x = GameMain.screenWidth - topWave.getWidth() - polishFlag.getWidth();
        y = 2;
        calsalio.graphic2d.Graphics2D.blit(flagSpace, x, y, 0);
        
        // Flag source follows the game mode: 1 the missions nationality, 2 the single nationality
        // screen, anything else the hot-seat choice of the current player.
        if (showFlag) {
            if (ChampionshipsMenu.gameMode == 1) {
                calsalio.graphic2d.Graphics2D.blit(Assets.flags[SkiGame.instance.getMissions().nationality], x, y, 0);
            } else if (ChampionshipsMenu.gameMode == 2) {
                calsalio.graphic2d.Graphics2D.blit(Assets.flags[calsalio.gui.NationalityScreen.nationalityIndex], x, y, 0);
            } else {
                int flagId = calsalio.gui.HotSeatNationalityScreen.nationalityIndices[SkiGame.instance.getUi().currentPlayer];
                calsalio.graphic2d.Graphics2D.blit(Assets.flags[flagId], x, y, 0);
            }
        }
        
        heightAboveViewport = 0;
        heightBelowViewport = GameMain.screenHeight / 10;
        
        // Combo counter appears only in game mode 1 and when SkiGame.lastRank is not 2.
        if (ChampionshipsMenu.gameMode == 1 && SkiGame.lastRank != 2) {
            x = 0;
            y = 9 * GameMain.screenHeight / 30;
            
            if (SkiGame.instance.getSkier().getComboCount() > 1) {
                calsalio.graphic2d.Graphics2D.blit(comboSprite, x, y, 0);
                
                x = GameMain.screenWidth / 30;
                // Tens digit; for counts of 10 and up both digits are drawn side by side, e.g. 23
                // draws 2 then 3.
                int digit = (SkiGame.instance.getSkier().getComboCount() / 10);
                y += GameMain.screenHeight / 16;
                
                if (digit > 0) {
                    x -= comboDigits[digit].getWidth() / 2;
                    calsalio.graphic2d.Graphics2D.blit(comboDigits[digit], x, y, 0);
                    
                    x += comboDigits[digit].getWidth();
                    digit = SkiGame.instance.getSkier().getComboCount() % 10;
                    calsalio.graphic2d.Graphics2D.blit(comboDigits[digit], x, y, 0);
                } else {
                    // Below 10, a start tick from endCombo makes the digit flash; the flash ends
                    // after 1500 ticks and then the real digit is drawn.
                    if (comboStartTime > 0) { // Flashing
                        int age = SkiGame.instance.elapsedTicks - comboStartTime;
                        if (age > 1500) {
                            comboStartTime = 0;
                            
                            calsalio.graphic2d.Graphics2D.blit(comboDigits[SkiGame.instance.getSkier().getComboCount()], x, y, 0);
                        } else {
                            // Shows the zero sprite during the second 200 ticks of each 400-tick
                            // cycle.
                            if ((age % 400) > 200) {
                                calsalio.graphic2d.Graphics2D.blit(comboZero, x, y, 0);
                            }
                        }
                    } else {
                        calsalio.graphic2d.Graphics2D.blit(comboDigits[SkiGame.instance.getSkier().getComboCount()], x, y, 0);
                    }
                }
            } else if (SkiGame.instance.getSkier().getComboCount() == 0 && comboStartTime > 0) {
                calsalio.graphic2d.Graphics2D.blit(comboSprite, x, y, 0);
                
                x = GameMain.screenWidth / 30;
                y += GameMain.screenHeight / 16;

                // Flash for 1.5 s

                int age = SkiGame.instance.elapsedTicks - comboStartTime;
                if (age > 1500) {
                    comboStartTime = 0;
                    calsalio.graphic2d.Graphics2D.blit(comboDigits[SkiGame.instance.getSkier().getComboCount()], x, y, 0);
                } else {
                    if ((age % 400) > 200) {
                        calsalio.graphic2d.Graphics2D.blit(comboZero, x, y, 0);
                    }
                }
            }
        }
        
        // Popup runs 3000 ticks: it slides in from one screen width left over 500 ticks, holds
        // until 2500, then slides back out.
        if (popupStartTime > 0) {
            int age = SkiGame.instance.elapsedTicks - popupStartTime;
            int px = 0, py = 9 * GameMain.screenHeight / 20, px1 = -GameMain.screenWidth;
            if (age < 3000) {
                // At age 250 on a 240 px screen, px = -240 + 240 * 250 / 500 = -120, halfway in.
                if (age < 500) {
                    // Slide in from the left
                    px = px1 + (int) ((px - px1) * age / 500.0f);
                } else if (age >= 2500 && age < 3000) {
                    // Slide out to the left
                    age -= 2500;
                    // Mirrors the slide in, moving from 0 to -screenWidth over the last 500 ticks.
                    px += (int) ((px1 - px) * age / 500.0f);
                }
                
                
                calsalio.graphic2d.Graphics2D.blit(orangeBox, px, py, 0);
                // popupPoints goes through formatTime, so it is shown as a time in milliseconds.
                FontRenderer.drawString(GameMain.font.encode(formatTime(popupPoints)), px + orangeBox.getWidth() / 2, py + orangeBox.getHeight() / 2, 3, 0);
                
                // A popupTime of 1000000 or more hides the signed time box below the main box.
                if (popupTime < 1000000) {
                    px += orangeBox.getWidth() / 4;
                    py += orangeBox.getHeight();
                    calsalio.graphic2d.Graphics2D.blit(whiteBox, px, py, 0);
                    FontRenderer.drawString(GameMain.font.encode(formatSignedTime(popupTime)), px + whiteBox.getWidth() / 2, py + whiteBox.getHeight() / 2, 3, 2);
                }
            } else {
                popupStartTime = 0;
            }
        }
        
        // Outside game mode 1 only index 0, the minus sprite, is ever shown.
        if ((ChampionshipsMenu.gameMode == 1 || deltaIndex == 0) && deltaStartTime > 0) {
            int age = SkiGame.instance.elapsedTicks - deltaStartTime;
            
            if (age < 500) {
                x = GameMain.screenWidth / 8;
                y = GameMain.screenHeight / 5;
                
                // The sprite holds still for 400 ticks, then slides toward x = 10 over the last
                // 100: with x = 30, age 450 places it at 30 + (10 - 30) * 50 / 100 = 20.
                if (age < 400) {
                    calsalio.graphic2d.Graphics2D.blit(boostDeltaSprites[deltaIndex], x, y, 0);
                } else {
                    age -= 400;
                    calsalio.graphic2d.Graphics2D.blit(boostDeltaSprites[deltaIndex], x + (int) ((10 - x) * age / 100.0f), y, 0);
                }
            } else {
                deltaStartTime = 0;
            }
        }
        
        // Blinking direction arrow
        
        if (SkiGame.instance.getSkier().getState() == 4 && SkiGame.instance.getSkier().steerDirection > 0 &&
                SkiGame.instance.elapsedTicks % 400 < 200) {
            // steerDirection 1 and 2 select the left and right arrows; it blinks on the first half
            // of each 400-tick cycle.
            calsalio.graphic2d.Graphics2D.drawImage(directionArrows[SkiGame.instance.getSkier().steerDirection], GameMain.screenWidth / 2, GameMain.screenHeight / 2, 3);
        }
        
        int state =  SkiGame.instance.getSkier().getState();
        switch (state) {
            case 1: {
                // Start hints are visible during even whole seconds of elapsed ticks, giving a
                // one-second blink.
                if ((SkiGame.instance.elapsedTicks / 1000) % 2 == 0) {
                    drawLines(startHints, GameMain.screenWidth / 2, 2 * GameMain.screenHeight / 3);
                }
            } break;
            
            case 2: {
                // Whole seconds since the action began pick the countdown step: 0 to 999 ticks
                // shows index 0, 2000 to 2999 index 2.
                int index = (SkiGame.instance.elapsedTicks - SkiGame.instance.getSkier().getActionStartTime()) / 1000;
                calsalio.graphic2d.Graphics2D.drawImage(countdownSprites[index], GameMain.screenWidth / 2, GameMain.screenHeight / 2, 3);
            } break;
            
            case 3:
            case 4: {
                // The last countdown sprite stays for the first second after the action start, but
                // only when that start tick is above zero.
                if (SkiGame.instance.getSkier().getActionStartTime() > 0 &&
                        SkiGame.instance.elapsedTicks - SkiGame.instance.getSkier().getActionStartTime() < 1000) {
                    calsalio.graphic2d.Graphics2D.drawImage(countdownSprites[3], GameMain.screenWidth / 2, GameMain.screenHeight / 2, 3);
                }
            } break;
        }
    }
    /**
     * Set true by resetState; when false render draws the empty flag slot without a flag.
     */
    private boolean showFlag;
    /**
     * Tick at which the combo flash began; zero means no flash is running.
     */
    private int comboStartTime;
    
    /**
     * Clears all timed effects and hides the timer; loadImages calls it after loading.
     */
    public void resetState() {
        showTime = false;
        showFlag = true;
        popupStartTime = 0;
        deltaStartTime = 0;
        comboStartTime = 0;
    }
    
    public void setShowTime(boolean i) {
        showTime = i;
    }
    
    /**
     * Takes a tick value from SkiGame.instance.elapsedTicks; passing 0 stops any combo flash.
     */
    public void endCombo(int i) {
        comboStartTime = i;
    }
    
    /**
     * popupStartTime is a tick, zero meaning inactive; popupPoints and popupTime are the two
     * values shown, in milliseconds.
     */
    private int popupStartTime, popupPoints, popupTime;
    
    /**
     * Arguments are the start tick, the main time and the signed difference; a difference of
     * 1000000 or more draws only the main box.
     */
    public void showPopup(int i, int j, int k) {
        popupStartTime = i;
        popupPoints = j;
        popupTime = k;
    }
    
    /**
     * deltaIndex selects a boostDeltaSprites entry; deltaStartTime is the tick the sprite
     * appeared, zero meaning hidden.
     */
    private int deltaIndex, deltaStartTime;
    private String playerName;
    
    /**
     * Maps an amount to a sprite: 0 or below gives index 0, and 10, 30 and 50 give 1, 2 and 3; any
     * other positive amount keeps the previous index.
     */
    public void showDelta(int i, int j) {
        deltaStartTime = j;
        
        if (i > 0) {
            if (i == 10) {
                deltaIndex = 1;
            } else if (i == 30) {
                deltaIndex = 2;
            }
            
            if (i == 50) {
                deltaIndex = 3;
            }
        } else {
            deltaIndex = 0;
        }
    }
    
    
    
    /**
     * Created by randomizeWeather when snow is rolled and null otherwise.
     */
    private SnowEffect snowEffect = null;
    
    /**
     * Returns the name chosen by randomizeWeather, which is null before that runs.
     */
    public String getPlayerName() {
        return playerName;
    }
}

/*
 * Connects the ski race held in SkiGame.instance to player input, and draws the on-screen controls
 * over it. Key and pointer events reach handleKey and handlePointer. These set the pressed flags
 * and call skier actions such as startRun, jump and queueStart. tick calls update, which turns the
 * left, right and fire state polled from GameMain into steering and hands the frame time to the
 * game. runFrame advances the game, then calls render, which draws the OK or pause button and, on
 * touch screens, the steering arrows according to those flags. Releasing the pause control calls
 * pause and opens a PauseMenu.
 */
package calsalio.gui;

import calsalio.alpineski.RaceHud;
import calsalio.alpineski.SkiGame;
import calsalio.core.GameMain;
import calsalio.core.GameObject;
import calsalio.core.KeyEvent;
import calsalio.core.Music;
import calsalio.core.PointerEvent;
import calsalio.core_gui.Screen;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;

import javax.microedition.lcdui.Canvas;

/**
 * Controller that drives a ski race: input handling, tick scheduling, and the on-screen controls.
 */
public class RaceController {

    public static int tickCount = 0;
    public static GameObject primaryObject = null;
    public static GameObject secondaryObject = null;
    public static boolean loaded = false;
    public static int stage = 0;
    /**
     * Apart from countdown, this is the only non-static field. render and tick both return early
     * while it is set.
     */
    private boolean paused = false;
    public static boolean finished = false;
    /**
     * Sets how many update calls tick makes. The loop runs while the step counter is below this
     * value.
     */
    public static float simulationSpeed = 1.0f;
    public static float cameraX = 0.0f;
    public static float cameraY = 0.0f;
    public static float cameraZ = 0.0f;
    public static float cameraAngle = 0.0f;
    public static double positionX = 0.0d;
    public static double positionY = 0.0d;
    public static double velocityX = 0.0d;
    public static double velocityY = 0.0d;
    public static float elapsedTime = 0.0f;
    /**
     * handlePointer and handleKey write these control flags, and clearInputs resets all six
     * together. render reads the arrow, pause and start flags to choose between the highlighted
     * and idle image.
     */
    public static boolean upPressed = false;
    public static boolean downPressed = false;
    public static boolean leftArrowPressed = false;
    public static boolean rightArrowPressed = false;
    public static boolean pausePressed = false;
    public static boolean startPressed = false;
    /**
     * Set back to 3 on every restart.
     */
    public int countdown = 3;

    /**
     * Draws nothing while paused or while a Screen is shown over the race. In skier state 0 the OK
     * icon is drawn bottom-left to start the run; in any other state the pause button is drawn
     * bottom-right. Each is drawn in its pressed image when its flag is set.
     */
    public void render() {
        if (isPaused()) {
            return;
        }
        if (Screen.getCurrent() != null) {
            return;
        }
        if (SkiGame.instance.getSkier().getState() == 0) {
            if (startPressed) {
                Graphics2D.drawImage(Assets.okIconActive, 0, GameMain.screenHeight - Assets.pauseButtonPressed.getHeight(), 0);
            } else {
                Graphics2D.drawImage(Assets.okIcon, 0, GameMain.screenHeight - Assets.pauseButton.getHeight(), 0);
            }
        } else if (pausePressed) {
            Graphics2D.drawImage(Assets.pauseButtonPressed, GameMain.screenWidth - Assets.pauseButtonPressed.getWidth(), GameMain.screenHeight - Assets.pauseButtonPressed.getHeight(), 0);
        } else {
            Graphics2D.drawImage(Assets.pauseButton, GameMain.screenWidth - Assets.pauseButton.getWidth(), GameMain.screenHeight - Assets.pauseButton.getHeight(), 0);
        }
        // The steering arrows appear only on touch screens, and only while canJump is true. They
        // are centred on the line at 19/28 of the screen height, which handlePointer uses for hit
        // testing; a 320-pixel screen gives y = 6080 / 28 = 217. Anchors 6 and 10 equal the lcdui
        // LEFT|VCENTER and RIGHT|VCENTER values.
        if (GameMain.touchScreen && SkiGame.instance.getSkier().canJump()) {
            if (leftArrowPressed) {
                Graphics2D.drawImage(Assets.leftArrow[1], 0, (19 * GameMain.screenHeight) / 28, 6);
            } else {
                Graphics2D.drawImage(Assets.leftArrow[0], 0, (19 * GameMain.screenHeight) / 28, 6);
            }
            if (rightArrowPressed) {
                Graphics2D.drawImage(Assets.rightArrow[1], GameMain.screenWidth, (19 * GameMain.screenHeight) / 28, 10);
            } else {
                Graphics2D.drawImage(Assets.rightArrow[0], GameMain.screenWidth, (19 * GameMain.screenHeight) / 28, 10);
            }
        }
    }

    public static void onLoad() {
    }

    /**
     * delta is the frame time in ms, truncated. For example, 0.0166 gives 16.
     */
    public void update(float deltaMillis) {
        // Does nothing until a SkiGame exists. speed receives the delta as passed in, and delta
        // receives its millisecond form.
        if (SkiGame.instance != null) {
            SkiGame.instance.speed = deltaMillis;
            SkiGame.instance.delta = (int) (1000.0f * deltaMillis);
            // Steering is level-triggered. Each call either turns or stops turning in each
            // direction, so letting go of a key ends the turn on the next update.
            if (GameMain.isLeftPressed()) {
                SkiGame.instance.getSkier().turnLeft();
            } else {
                SkiGame.instance.getSkier().stopTurnLeft();
            }
            if (GameMain.isRightPressed()) {
                SkiGame.instance.getSkier().turnRight();
            } else {
                SkiGame.instance.getSkier().stopTurnRight();
            }
            // Fire queues a start stamped with the game's current elapsedTicks. It is queued again
            // on every update while fire is held.
            if (GameMain.isFirePressed()) {
                SkiGame.instance.getSkier().queueStart(SkiGame.instance.elapsedTicks);
            }
        }
    }

    /**
     * Clears pausePressed so the button is drawn released once play resumes, then stops the music.
     */
    public void pause() {
        this.paused = true;
        this.pausePressed = false;
        Music.stop();
    }

    public void resume() {
        this.paused = false;
        this.pausePressed = false;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * Every other method here reads SkiGame.instance afresh, so after this call they all act on
     * the new, already started game.
     */
    public void restart() {
        SkiGame.instance = new SkiGame();
        SkiGame.instance.start();
        Music.reset();
        this.countdown = 3;
    }

    /**
     * Called when a touch lands outside every control, and on most releases, so no arrow or button
     * stays highlighted.
     */
    private void clearInputs() {
        this.leftArrowPressed = false;
        this.rightArrowPressed = false;
        this.downPressed = false;
        this.upPressed = false;
        this.pausePressed = false;
        this.startPressed = false;
    }

    /**
     * Presses are sorted by the arrow band: a strip one arrow tall, centred at 19/28 of the screen
     * height. Outside the band, a press may hit the pause button (race running) or the OK icon
     * (state 0). Otherwise it jumps or queues a start. Inside the band, the left or right edge
     * sets a steering flag, and the middle queues a start or jumps.
     */
    public void handlePointer(calsalio.core.PointerEvent pointerEvent) {
        if (SkiGame.instance == null || SkiGame.instance.getSkier() == null) {
            return;
        }
        if (pointerEvent.pressed) {
            int arrowCenterY = (19 * GameMain.screenHeight) / 28;
            int arrowTop = arrowCenterY - (Assets.leftArrow[0].getHeight() / 2);
            int arrowBottom = arrowTop + Assets.leftArrow[0].getHeight();
            int arrowWidth = Assets.leftArrow[0].getWidth();
            int rightArrowX = GameMain.screenWidth - arrowWidth;
            // With a 320-pixel screen and 40-pixel arrows, the band runs from y 197 to 237. A
            // touch at y 250 therefore takes this branch.
            if (pointerEvent.y < arrowTop || pointerEvent.y > arrowBottom) {
                if (Screen.getCurrent() == null && SkiGame.instance.getSkier().getState() != 0 && pointerEvent.y > GameMain.screenHeight - Assets.pauseButton.getHeight() && pointerEvent.x > GameMain.screenWidth - Assets.pauseButton.getWidth()) {
                    this.pausePressed = true;
                    return;
                }
                if (Screen.getCurrent() == null && SkiGame.instance.getSkier().getState() == 0 && pointerEvent.y > GameMain.screenHeight - Assets.okIcon.getHeight() && pointerEvent.x < Assets.okIcon.getWidth()) {
                    this.startPressed = true;
                    // Sets the start flag and begins the run straight away on the press, unlike
                    // pause, which waits for the release.
                    SkiGame.instance.getSkier().startRun();
                    return;
                }
                clearInputs();
                // A jump needs the press to fall strictly inside the RaceHud button rectangle
                // while canJump is true. Any other press queues a start if y is positive, and does
                // nothing at y 0 or above the screen.
                if (pointerEvent.y <= RaceHud.buttonTop || pointerEvent.y >= RaceHud.buttonBottom || pointerEvent.x <= RaceHud.buttonLeft || pointerEvent.x >= RaceHud.buttonRight || !SkiGame.instance.getSkier().canJump()) {
                    if (pointerEvent.y > 0) {
                        SkiGame.instance.getSkier().queueStart(SkiGame.instance.elapsedTicks);
                        return;
                    }
                    return;
                }
                SkiGame.instance.getSkier().jump(true);
                return;
            }
            // A press on an arrow only sets its flag, which render uses to draw the highlighted
            // image.
            if (pointerEvent.x <= arrowWidth) {
                this.leftArrowPressed = true;
            } else if (pointerEvent.x >= rightArrowX) {
                this.rightArrowPressed = true;
            } else {
                clearInputs();
                if (pointerEvent.y <= arrowBottom || !SkiGame.instance.getSkier().canJump()) {
                    SkiGame.instance.getSkier().queueStart(SkiGame.instance.elapsedTicks);
                } else {
                    SkiGame.instance.getSkier().jump(true);
                }
            }
        } else if (Screen.getCurrent() == null && SkiGame.instance.getSkier().getState() != 0 && this.pausePressed && pointerEvent.y > GameMain.screenHeight - Assets.pauseButton.getHeight() && pointerEvent.x > GameMain.screenWidth - Assets.pauseButton.getWidth()) {
            this.pausePressed = false;
            pause();
            Screen.setCurrent(new PauseMenu());
        } else {
            clearInputs();
        }
    }

    /**
     * The keypad counterpart of handlePointer, with the same guard against a missing game or
     * skier.
     */
    public void handleKey(calsalio.core.KeyEvent keyEvent) {
        if (SkiGame.instance == null || SkiGame.instance.getSkier() == null) {
            return;
        }
        if (keyEvent.pressed) {
            // Only in state 0 do the left soft key or FIRE start the run.
            if (SkiGame.instance.getSkier().getState() == 0 && (keyEvent.key == GameMain.leftSoftKey || keyEvent.key == Canvas.FIRE)) {
                SkiGame.instance.getSkier().startRun();
                this.startPressed = false;
            } else if (keyEvent.key == Canvas.DOWN) {
                if (SkiGame.instance.getSkier().canJump()) {
                    SkiGame.instance.getSkier().jump(true);
                } else if (SkiGame.instance.getSkier().getState() == 1) {
                    SkiGame.instance.getSkier().queueStart(SkiGame.instance.elapsedTicks);
                }
            } else if (Screen.getCurrent() == null && SkiGame.instance.getSkier().getState() != 0 && keyEvent.key == GameMain.rightSoftKey) {
                this.pausePressed = true;
            }
        } else if (Screen.getCurrent() == null && SkiGame.instance.getSkier().getState() != 0 && keyEvent.key == GameMain.rightSoftKey) {
            this.pausePressed = false;
            pause();
            Screen.setCurrent(new PauseMenu());
        }
    }

    /**
     * Returns false only while paused. When DebugToggles.toggle100 is off, it returns true without
     * calling update.
     */
    public boolean tick(float deltaSeconds) {
        if (isPaused()) {
            return false;
        }
        if (!DebugToggles.toggle100) {
            return true;
        }
        // runs the simulation several times per tick when sped up
        for (int step = 0; step < simulationSpeed; step++) {
            update(deltaSeconds);
        }
        return true;
    }

    /**
     * Order matters: the game state advances first, then render draws the controls over it, and
     * the debug overlay is drawn last. Any Exception from these calls is caught and ignored, so
     * the rest of that frame is not drawn.
     */
    public void runFrame() {
        try {
            if (SkiGame.instance != null) {
                SkiGame.instance.update();
            }
            render();
            DebugToggles.drawOverlay();
        } catch (Exception ignored) {
        }
    }

    /**
     * Pauses first so render and tick stop, then shows a PauseMenu with no parent screen.
     */
    public void showMenu() {
        pause();
        PauseMenu pauseMenu = new PauseMenu();
        pauseMenu.setParent(null);
        Screen.setCurrent(pauseMenu);
    }

    /**
     * True only when a game exists, it has missions, and activeIndex is 0 or more. Each null check
     * guards the call that follows it.
     */
    public static boolean hasActiveRace() {
        return (SkiGame.instance == null || SkiGame.instance.getMissions() == null || SkiGame.instance.getMissions().activeIndex < 0) ? false : true;
    }
}

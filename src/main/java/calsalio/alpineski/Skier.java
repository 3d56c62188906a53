/*
 * Drives one downhill skier through a numbered state machine: idle (0–1), countdown (2), start
 * animation (3), riding (4), braking (5), one of two finish animations (6 or 7) and ended (8).
 * update() is meant to run once per tick and dispatches on state, and render() then draws the
 * effects and the current pose frame at most once per update. While riding, each tick eases
 * currentAngle toward steerAngle, turns that angle into a velocity, tests the velocity against the
 * renderer's left and right edge polylines, moves the skier, picks a pose frame from the steer
 * angle, and scores gates and checkpoints as bottomY passes them. All timing reads
 * SkiGame.instance.elapsedTicks and every rate is scaled by SkiGame.instance.speed. loadPoses must
 * run before the first update or render because every state indexes poses.
 */
package calsalio.alpineski;

import calsalio.core.Animation;
import calsalio.core.GameMain;
import calsalio.core.MathUtil;
import calsalio.core.Music;
import calsalio.core.Vector2;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.gui.ChampionshipsMenu;
import calsalio.system.Application;

public class Skier {
    /**
     * Added to posX/posY to get the point that findCollision tests against the edges, and
     * subtracted again from a hit point in checkCollision, so the probe and the corrected position
     * stay in the same frame.
     */
    private int offsetX            = 44;
    private int offsetY            = 45;
    private int curveMode          = 1;
    /**
     * Added to the elapsed time once per missed gate in getPenalizedTime; it is public and static,
     * so every Skier shares it.
     */
    public static int crashPenalty = 1000;
    public static float speedStep  = 0.1f;
    /**
     * Screen point where the sprite is anchored; posX/posY are world coordinates, so the skier
     * stays near this point while the world scrolls past. loadPoses overwrites both for scale
     * factors 1, 2 and 4.
     */
    public static int baseX        = 60;
    public static int baseY        = 40;
    /**
     * 0/1 idle, 2 countdown, 3 start animation, 4 riding, 5 braking, 6 and 7 the two finish
     * animations, 8 ended; update() dispatches on it.
     */
    private int state;
    private float targetSpeed;
    private float currentSpeed;
    private float speedFactor;
    private float posX;
    private float posY;
    /**
     * World position after the current pose frame's offset is applied; the sprite is drawn at
     * baseX/baseY minus that offset.
     */
    private float nextX;
    private float nextY;
    /**
     * steerAngle is the angle the input asks for and currentAngle lags behind it in
     * updateTargetAngle; the turn methods and checkCollision clamp steerAngle to the range -60 to
     * 60.
     */
    private float steerAngle;
    private float currentAngle;
    /**
     * Number of completed runs of the pose-3 finish animation since braking ended; updateHappy
     * replays the animation until this reaches 3.
     */
    private int landCount;
    Animation leftSnowEffect  = null;
    Animation dustEffect      = null;
    /**
     * Tick at which the snow spray started; 0 means no spray is playing, and it also lets the
     * first spray fire once elapsedTicks passes 800.
     */
    private int lastEventTime;
    private int effectX       = 0;
    private int effectY       = 0;
    Animation[] poses;
    private int stateStartTime;
    /**
     * Set by startRide and cleared by stopAirborne; while it is true the turn methods respond, and
     * once it is false updateMovement eases steerAngle back to zero and then starts braking.
     */
    private boolean inAir;
    /**
     * Tick at which the current turn input was first handled, 0 while it is not held. turnLeft
     * ramps from turnStartRight and turnRight from turnStartLeft, and stopTurnLeft/stopTurnRight
     * clear the same fields, so each pair stays matched.
     */
    private int turnStartLeft;
    private int turnStartRight;
    private boolean jumping;
    private Vector2 velocity = new Vector2();
    
    /**
     * poseIndex/frameIndex select what render draws and spriteX/spriteY give its screen position;
     * bottomY and rightX are the world coordinates of the sprite's bottom and right edges, used
     * for checkpoints, gates and steering hints.
     */
    private int poseIndex;
    private int frameIndex;
    private int spriteX;
    private int spriteY;
    private int bottomY;
    private int rightX;
    /**
     * Cleared at the start of update() and set by render(), so effects and the sprite are drawn at
     * most once per update.
     */
    private boolean updatedThisFrame;
    /**
     * Tick at which the countdown started (queueStart), later overwritten with the launch tick;
     * phase is the countdown step from 0 to 2.
     */
    private int actionStartTime = 0;
    private int phase           = 0;
    /**
     * True from launch until the last checkpoint is passed; it gates time accumulation, edge
     * collisions, checkpoints, hints and gate scoring.
     */
    private boolean active;
    private int elapsedTime;
    private int score;
    private int distanceCounter;
    private int comboCount;
    private int maxCombo;
    private int missCount;
    private Image shadowSprite  = null;
    /**
     * checkpointIndex is the next checkpoint, segmentIndex the next hazard/gate, and searchIndex
     * the track point from which updateSteerHint resumes its scan; each only moves forward during
     * a run.
     */
    private int checkpointIndex;
    private int segmentIndex;
    private int searchIndex;
    /**
     * Steering hint for other code: 0 none, 1 when the skier's right edge is past the target x, 2
     * when it is short of it.
     */
    public int steerDirection = 0;
    /**
     * Per-edge start hints into the edge point lists, so findCollision resumes near the previous
     * segment instead of scanning from the start each tick.
     */
    private int[] segmentIndices = new int[2]; // left/right edge
    /**
     * 0 while the jump recharges, 1 while a jump is in progress; jumpStartTime is the tick at
     * which the current phase began.
     */
    private int jumpState;
    private int jumpStartTime;
    
    /**
     * Both are multiplied by SkiGame.instance.speed each tick: steerRate sets how fast turn input
     * moves steerAngle, and steerRecovery how fast currentAngle follows it.
     */
    private float steerRate       = 300.0f;
    private float steerRecovery   = 100.0f;
    private float turnDuration    = 300.0f;  // czas wiraza do 100% w ms
    private float minSpeedFactor  = 30.0f;    // minimalny wspolczynnik obnizenia predkosci
    private float accelRate       = 0.5f;     // szybkosc rozpedzania sie
    private float brakeSpeed      = 30.0f;    // poczatkowa predkosc
    private float minSpeed        = 0.3f;     // minimalna predkosc
    private float baseSpeed       = 200.0f;   // predkosc jazdy
    private float jumpSpeed       = 350.0f;   // maksymalna predkosc skoku
    private float maxSpeed        = 60.0f;    // maksymalna predkosc rozpedzenia sie
    private float brakeDecel      = 100.0f;
    /**
     * jumpDistance is the number of ticks a jump lasts and slideDistance the number of ticks the
     * jump takes to recharge, as getLandingProgress and getJumpProgress use them.
     */
    private float jumpDistance    = 4000.0f;
    private float slideDistance    = 10000.0f;
    
    /**
     * Cleared at the start of each movement tick and set on an edge hit; the speed halving in
     * checkCollision only runs while it is still false.
     */
    private boolean hasHitEdge    = false;
    
    /**
     * Corrected position computed by checkCollision on a hit, which updateMovement then copies
     * into posX/posY instead of adding the velocity.
     */
    private float collisionX      = 0;
    private float collisionY      = 0;
    
    /**
     * Copies all thirteen tunables at once; later setter calls override them. baseSpeed is read
     * into targetSpeed on each movement tick, so a new value applies from the next tick.
     */
    public void applyConfig(SkierConfig config) {
      steerRate      = config.steerRate;
      steerRecovery  = config.steerRecovery;
      turnDuration   = config.turnDuration;
      minSpeedFactor = config.minSpeedFactor;
      accelRate      = config.accelRate;
      brakeSpeed     = config.brakeSpeed;
      minSpeed       = config.minSpeed;
      baseSpeed      = config.baseSpeed;
      jumpSpeed      = config.jumpSpeed;
      maxSpeed       = config.maxSpeed;
      brakeDecel     = config.brakeDecel;
      jumpDistance   = config.jumpDistance;
      slideDistance  = config.slideDistance;
    }
      
    public void setSteerRecovery(float value) {
      steerRecovery  = value;
    }
    
    public float getSteerRecovery() {
      return steerRecovery;
    }
    
    public void setBaseSpeed(float value) {
      baseSpeed      = value;
    }

    public float getBaseSpeed() {
      return baseSpeed;
    }
    
    /**
     * Used in updateSpeed as the rate at which currentSpeed approaches its target, not as a
     * ceiling on it.
     */
    public void setMaxSpeed(float value) {
      maxSpeed       = value;
    }

    public float getMaxSpeed() {
      return maxSpeed;
    }
    
    /**
     * The array order is relied on by the state updates: 0 is used before riding, 1 for riding
     * frames chosen by steer angle, 2 for braking, 3 and 4 for the two finish animations, and 5
     * for jump frames.
     */
    public void loadPoses() {
        poses = new Animation[6];
        
        for (int i = 0; i < 6; i++)
            poses[i] = new Animation();

        poses[0].load("/start.esa");
        poses[1].load("/slalom.esa");
        poses[2].load("/break.esa");
        poses[3].load("/happy.esa");
        poses[4].load("/sad.esa");
        poses[5].load("/speeding.esa");
        
        leftSnowEffect = new Animation();
        leftSnowEffect.load("/snow_left.esa");

        dustEffect = new Animation();
        dustEffect.load("/snow_dust.esa");

        shadowSprite = ImageLoader.loadImage("/zjazdek_shadow.png", 0, 0, null, null);
        
        // Example: with screenWidth 480, scale 1 gives baseX 196, scale 2 gives 436, and scale 4
        // gives 916 with baseY at half the screen height (320 * 3 / 6 = 160). Any other scale
        // factor keeps the previous values.
        if(SkiGame.scaleFactor == 1) {
          baseX = GameMain.screenWidth / 2 - 44;
          baseY = 40;
        } else 
        if(SkiGame.scaleFactor == 2) {
          baseX = GameMain.screenWidth - 44;
          baseY = 40;
        } else 
        if(SkiGame.scaleFactor == 4) {
          baseX = GameMain.screenWidth * 4 / 2 - 44;
          baseY = GameMain.screenHeight * 3 / 6;
        }
    }
    
    public int getState() {
        return state;
    }

    public int getActionStartTime() {
        return actionStartTime;
    }
    
    /**
     * Returns to state 0 and clears counters and run indices, but leaves steering and speed alone;
     * startRide sets those when riding begins. It also pauses the game and clears the achievement
     * session.
     */
    public void reset() {
        posX              = 540.0f;
        posY              = 30.0f;
        state             = 0;
        nextX             = posX;
        nextY             = posY;
        active            = false;
        elapsedTime       = 0;
        score             = 0;
        distanceCounter   = 0;
        comboCount        = 0;
        maxCombo          = 0;
        missCount         = 0;
        checkpointIndex   = 0;
        segmentIndex      = 0;
        searchIndex       = 0;
        segmentIndices[0] = 0;
        segmentIndices[1] = 0;
        jumpState         = 0;
        jumpStartTime     = 0;
        lastEventTime     = 0;
        SkiGame.instance.pauseGame();
        actionStartTime   = 0;
        phase             = 0;
        GameMain.achievements.resetSession();
    }
    
    /**
     * Puts the skier in state 1, the only state from which queueStart starts the countdown.
     */
    public void startRun() {
        state = 1;
    }
    
    /**
     * Has an effect only in state 1; it records the countdown start that updateStart measures its
     * three steps from.
     */
    public void queueStart(int ms) {
        if (state == 1) {
            state           = 2;
            actionStartTime = ms;
            Music.play(16, null);
        }
    }
    
    /**
     * Has an effect only in state 2; updateStart calls it 3000 ticks into the countdown. It resets
     * position and counters, starts the state-3 start animation, and sets jumpStartTime to now so
     * the jump recharge counts from launch.
     */
    public void launch(int ms) {
        if (state == 2) {
            actionStartTime = ms;
            posX            = 540.0f;
            posY            = 30.0f;
            nextX           = posX;
            nextY           = posY;
            state           = 3;
            stateStartTime  = ms;
            speedFactor     = 1.0f;
            active          = true;
            elapsedTime     = 0;
            score           = 0;
            distanceCounter = 0;
            comboCount      = 0;
            maxCombo        = 0;
            missCount       = 0;
            checkpointIndex = 0;
            segmentIndex    = 0;
            searchIndex     = 0;
            jumpState       = 0;
            jumpStartTime   = SkiGame.instance.elapsedTicks;
            lastEventTime   = 0;
            SkiGame.instance.showHud();
        }
    }
    
    public int getJumpState() {
        return jumpState;
    }
    
    public int getJumpProgress() {
        if (jumpState == 0) {
            // Recharge percentage since jumpStartTime, capped at 100. Example: with slideDistance
            // 10000, 5000 ticks after landing gives 50, and jump() succeeds only at 100.
            float d = (100.0f * ((float)(SkiGame.instance.elapsedTicks - jumpStartTime) / slideDistance));
            if (d > 100.0f)
                d = 100.0f;
            return (int)d;
        } else {
            return 0;
        }
    }

    public int getLandingProgress() {
        if (jumpState == 1) {
            // Counts down from 100 to 0 over the jump. Example: with jumpDistance 4000, 1000 ticks
            // in gives d = 25 and a result of 75.
            float d = (100.0f * ((float)(SkiGame.instance.elapsedTicks - jumpStartTime) / jumpDistance));
            if (d > 100.0f)
                d = 100.0f;
            return 100 - (int)d;
        } else {
            return 0;
        }
    }
    
    public int getScore() {
        return score;
    }
    
    public int getComboCount() {
        return comboCount;
    }
    
    public int getBottomY() {
        return bottomY;
    }
    
    public void onIdle() {
    }
    
    /**
     * Starts a snow spray at the given screen point; updateEffects plays it from lastEventTime
     * onward.
     */
    public void setEffectPosition(int x, int y) {
        effectX        = x;
        effectY        = y;
        lastEventTime  = SkiGame.instance.elapsedTicks;
    }
    
    /**
     * Called from render() before the sprite is drawn, so the effects end up underneath the skier.
     */
    public void updateEffects() {
        if (state == 4) {
            // While riding, dust is drawn under the sprite's horizontal centre, 66 / scaleFactor
            // pixels above its bottom (integer division: scale 4 gives 16).
            effectX = spriteX + poses[poseIndex].getFrameWidth(frameIndex) / 2;
            effectY = spriteY + poses[poseIndex].getFrameHeight(frameIndex) - (66 / SkiGame.scaleFactor);
            
            // Cycles through four dust frames, one per 100 ticks; for example, tick 1250 gives 12
            // % 4 = 0.
            int dustFrame = (SkiGame.instance.elapsedTicks/100) % 4;
            dustEffect.draw(dustFrame, effectX, effectY);
        }
        
        // A lastEventTime of 0 means no spray is active, so only the dust is drawn.
        if (lastEventTime == 0)
            return;
        
        // While braking, the spray follows the sprite, offset right by a tenth of the screen
        // width, and restarts whenever the animation runs out, so it loops for the whole braking
        // state.
        if (state == 5) {
            effectX = spriteX + poses[poseIndex].getFrameWidth(frameIndex) / 2 + GameMain.screenWidth / 10;
            effectY = spriteY + poses[poseIndex].getFrameHeight(frameIndex) - (33 / SkiGame.scaleFactor);
            
            int frame = leftSnowEffect.getFrameAt(SkiGame.instance.elapsedTicks - lastEventTime);
            // The code treats a frame of 1000 or more as the animation having run past its end.
            if (frame >= 1000) {
                frame = 0;
                lastEventTime = SkiGame.instance.elapsedTicks;
            }
            leftSnowEffect.draw(frame, effectX, effectY);
        } else {
            // In any other state the spray stays at the point given to setEffectPosition, plays
            // once, and is then switched off by zeroing lastEventTime.
            int frame = leftSnowEffect.getFrameAt(SkiGame.instance.elapsedTicks - lastEventTime);
            if(frame >= 1000) {
                // disable effect
                lastEventTime = 0;
                effectX = 0;
                effectY = 0;
            } else {
                leftSnowEffect.draw(frame, effectX, effectY);
            }
        }
    }
    
    public void render() {
      if(updatedThisFrame == false) {
        updateEffects();
        poses[poseIndex].draw(frameIndex, spriteX, spriteY);
        updatedThisFrame = true;
      }
    }
    
    /**
     * Anchors frame 0 of pose 0. Since nextX = posX + offset.x, spriteX comes out as baseX -
     * offset.x; for example, offset.x 10 and baseX 196 give 186.
     */
    private void initPosition() {
        nextX      = posX + poses[0].getFrameOffset(0).x;
        nextY      = posY + poses[0].getFrameOffset(0).y;
        poseIndex  = 0;
        frameIndex = 0;
        spriteX    = (int)(posX - nextX) + baseX;
        spriteY    = (int)(posY - nextY) + baseY;
        bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
        rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
    }
    
    /**
     * Countdown: keeps the start pose, then advances phase at 1000 and 2000 ticks after
     * actionStartTime, playing the same sound each time, and launches with a different sound at
     * 3000. Each step fires once because phase moves on.
     */
    private void updateStart() {
        nextX      = posX + poses[0].getFrameOffset(0).x;
        nextY      = posY + poses[0].getFrameOffset(0).y;
        poseIndex  = 0;
        frameIndex = 0;
        spriteX    = (int)(posX - nextX) + baseX;
        spriteY    = (int)(posY - nextY) + baseY;
        bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
        rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
        
        if (phase == 0) {
            if (SkiGame.instance.elapsedTicks - actionStartTime >= 1000) {
                phase = 1;
                Music.play(16, null);
            }
        } else if (phase == 1) {
            if (SkiGame.instance.elapsedTicks - actionStartTime >= 2000) {
                phase = 2;
                Music.play(16, null);
            }
        } else if (phase == 2) {
            if (SkiGame.instance.elapsedTicks - actionStartTime >= 3000) {
                launch(SkiGame.instance.elapsedTicks);
                Music.play(17, null);
            }
        }
    }

    private void updateSlide() {
        // Plays pose 0 from stateStartTime; a result of 1000 or more marks the end, and frame %
        // 1000 recovers the last frame.
        int frame = poses[0].getFrameAt(SkiGame.instance.elapsedTicks - stateStartTime);
        if (frame >= 1000) {
            // go to movement
            frame      = frame % 1000;
            nextX      = posX + poses[0].getFrameOffset(frame).x;
            nextY      = posY + poses[0].getFrameOffset(frame).y;
            poseIndex  = 0;
            frameIndex = frame;
            spriteX    = (int)(posX - nextX) + baseX;
            spriteY    = (int)(posY - nextY) + baseY;
            bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
            // The last frame's offset is committed into the position so that riding continues
            // where the start animation left the skier.
            posX       = nextX;
            posY       = nextY;
            
            startRide();
        } else {
            nextX      = posX + poses[0].getFrameOffset(frame).x;
            nextY      = posY + poses[0].getFrameOffset(frame).y;
            poseIndex  = 0;
            frameIndex = frame;
            spriteX    = (int)(posX - nextX) + baseX;
            spriteY    = (int)(posY - nextY) + baseY;
            bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
        }
    }

    /**
     * Works only while riding and inAir. The step grows with how long the input has been held: t
     * ramps from 0 to 1 over turnDuration ms, so with 300 ms, holding for 150 ms adds speed *
     * steerRate * 0.5 per call.
     */
    public void turnLeft() {
        if ((state == 4)&&(inAir == true)) {
            if (turnStartRight == 0) {
                turnStartRight = SkiGame.instance.elapsedTicks;
            }
            
            float t = ((float)(SkiGame.instance.elapsedTicks - turnStartRight) / turnDuration);
            if (t > 1.0f)
                t = 1.0f;
            
            // Turning this way raises steerAngle up to +60; turnRight mirrors it down to -60.
            steerAngle += SkiGame.instance.speed * steerRate * t;
            if (steerAngle > 60.0f) {
                steerAngle = 60.0f;
            }
            
            // Recomputes speedFactor from the new gap between currentAngle and steerAngle;
            // updateSpeed later adds to it and caps it at 1.
            updateSpeedFactor();
        }
    }
    
    public void turnRight() {
        if ((state == 4)&&(inAir == true)) {
            if (turnStartLeft == 0) {
                turnStartLeft = SkiGame.instance.elapsedTicks;
            }
            
            float t = ((float)(SkiGame.instance.elapsedTicks - turnStartLeft) / turnDuration);
            if (t > 1.0f)
                t = 1.0f;
            
            steerAngle -= SkiGame.instance.speed * steerRate * t;
            if (steerAngle < -60.0f) {
                steerAngle = -60.0f;
            }
            
            updateSpeedFactor();
        }
    }

    /**
     * Clearing the start tick means the next press ramps from t = 0 again.
     */
    public void stopTurnRight() {
        turnStartLeft = 0;
    }
    
    public void stopTurnLeft() {
        turnStartRight = 0;
    }
    
    public void jump(boolean forceJump) {
        // A jump needs a full recharge, meaning slideDistance ticks since the last landing or
        // since launch.
        if ((jumpState == 0)&&(getJumpProgress() >= 100)) {
            jumping       = true;
            jumpState     = 1;
            jumpStartTime = SkiGame.instance.elapsedTicks;
        }
    }
    
    /**
     * Plays a sound and starts a spray when the angle lags the input sharply, then moves
     * currentAngle toward steerAngle.
     */
    private void updateTargetAngle() {
        // The gap must exceed 30 degrees and the last spray must be more than 800 ticks old;
        // setEffectPosition resets lastEventTime, which throttles repeats.
        if ((SkiGame.instance.elapsedTicks - lastEventTime) > 800 && (Math.abs(currentAngle - steerAngle) > 30)) {
            if (GameMain.random.nextInt(100) > 50)
                Music.play(8, null);
            else
                Music.play(9, null);
            int x = spriteX + poses[poseIndex].getFrameWidth(frameIndex) / 2;
            
            // The spray goes a tenth of the screen width to the left of the sprite centre for a
            // positive steer and to the right for a negative one.
            if (steerAngle > 0)
                setEffectPosition(x - GameMain.screenWidth / 10, spriteY + GameMain.screenHeight / 20);
            else
                setEffectPosition(x + GameMain.screenWidth / 10, spriteY + GameMain.screenHeight / 20);
        }
        
        // Steps by steerRecovery * speed without overshooting. Example: current 10, target 40,
        // step 2 gives 12; with a step larger than the gap it lands exactly on the target.
        if (currentAngle < steerAngle) {
            float val = steerRecovery * SkiGame.instance.speed;
            currentAngle += val;
            if (currentAngle > steerAngle)
                currentAngle = steerAngle;
        } else if (currentAngle > steerAngle) {
            float val = steerRecovery * SkiGame.instance.speed;
            currentAngle -= val;
            if (currentAngle < steerAngle)
                currentAngle = steerAngle;
        }
    }
    
    private void updateSpeedFactor() {
        // Example: a 60 degree gap gives 1 - 60 / 120 = 0.5, which is then raised to at least
        // minSpeedFactor.
        speedFactor = (Math.abs(currentAngle - steerAngle) / 120.0f);
        speedFactor = 1.0f - speedFactor;
        if (speedFactor < minSpeedFactor) {
            speedFactor = minSpeedFactor;
        }
    }
    
    /**
     * Moves currentSpeed toward speedFactor * targetSpeed, using brakeDecel as the rate during a
     * jump and maxSpeed otherwise.
     */
    private void updateSpeed(boolean jumping) {
        float val    = SkiGame.instance.speed * accelRate;
        speedFactor += val;
        // speedFactor also recovers by accelRate * speed each tick, capped at 1.
        if (speedFactor > 1.0f)
            speedFactor = 1.0f;
        
        float mod       = 1.0f;
        float op        = speedFactor * targetSpeed;
        float updateVal = maxSpeed;
        if (jumping)
            updateVal = brakeDecel;
        
        if (currentSpeed < op) {
            val = SkiGame.instance.speed * updateVal * mod;
            currentSpeed += val;
            
            if (currentSpeed > op)
                currentSpeed = op;
        } else if (currentSpeed > op) {
            // Slowing uses twice the rate of speeding up. Example: if speed is 0.02 and maxSpeed
            // is 60, the skier gains 1.2 per tick below the target and loses 2.4 above it, clamped
            // at the target either way.
            val = SkiGame.instance.speed * 2.0f * updateVal;
            currentSpeed -= val;
            
            if (currentSpeed < op)
                currentSpeed = op;
        }
    }
    
    /**
     * Writes the per-tick displacement into out: the direction Vector2.fromAngle produces is
     * scaled by speed * currentSpeed, and its x component is negated.
     */
    private void applyVelocity(float angle, Vector2 out) {
        Vector2.fromAngle(angle, out);
        out.x = -(SkiGame.instance.speed  * currentSpeed) * out.x;
        out.y     = (SkiGame.instance.speed  * currentSpeed) * out.y;
    }
    
    private int getPoseFrame(float steer) {
        if (curveMode == 1) {
            // Maps steer -60..60 onto frames 0..30, rounding. Examples: 60 gives 30.5, so frame
            // 30; 10 gives 18; -60 gives 0.5, so frame 0. Values outside that range are clamped
            // and logged.
            int frame = (int)(15.0f + (steer / 4) + 0.5f);
            if (frame > 30) {
                System.out.println("OUT OF RANGE !!!");
                frame = 30;
            } else if (frame < 0) {
                System.out.println("OUT OF RANGE !!!");
                frame = 0;
            }
            return frame;
        } else if (curveMode == 2) {
            // Coarser steps: steer 20 gives 15 + 2 * 2 = 19 and steer -20 gives 15 - 2 * 2 = 11;
            // mode 3 uses steps of 3, so steer 30 gives 21.
            return 15 + ((int)(steer / 8)) * 2;
        } else if (curveMode == 3) {
            return 15 + ((int)(steer / 12)) * 3;
        } else {
            return 15;
        }
    }
    
    /**
     * Enters riding: angles zeroed, speed starting at brakeSpeed and rising toward baseSpeed
     * through updateSpeed.
     */
    private void startRide() {
        steerAngle       = 0.0f;
        currentAngle     = 0.0f;
        inAir            = true;
        state            = 4;
        stateStartTime   = SkiGame.instance.elapsedTicks;
        targetSpeed      = baseSpeed;
        currentSpeed     = brakeSpeed;
        speedFactor      = 1.0f;
        jumping          = false;
    }

    private boolean checkCollision(int edge, float px, float py, MapPoint p1, MapPoint p2) {
        // f is the fraction of this tick's velocity at which the movement crosses the edge
        // segment; a negative value is treated as no hit.
        float f = MathUtil.segmentIntersection(px, py,
                                          px + velocity.x, py + velocity.y,
                                          p1.x, p1.y, p2.x, p2.y);
        if (f >= 0.0f) {
            float x = px + (f * velocity.x);
            float y = py + (f * velocity.y);

            // compute edge angle 
            Vector2 s = new Vector2();
            s.x = p2.x - p1.x;
            s.y = p2.y - p1.y;
            s.normalize();
            
            // Angles from 180 upward are mapped to negative ones; for example, 350 becomes -10, to
            // match the -60..60 steering range.
            float newAngle = Vector2.angleOf(s);
            if (newAngle >= 180.0f)
                newAngle = -(360.0f - newAngle);
            
            float penalty = 5.0f;
            
            // The new heading is turned 5 degrees further (+5 on the left edge, -5 on the right
            // edge) and clamped to ±60. Both angles are set so there is no lag after the hit.
            if (edge == 0) {
                newAngle += penalty;
                if (newAngle > 60.0f)
                    newAngle = 60.0f;
            } else {
                newAngle -= penalty;
                if (newAngle < -60.0f)
                    newAngle = -60.0f;
            }
            
            steerAngle       = newAngle;
            currentAngle     = steerAngle;
            
            // Speed is halved on a hit, e.g. 200 to 100, but never drops below minSpeed.
            if(!hasHitEdge) {
              currentSpeed *= 0.5f;
              if(currentSpeed < minSpeed)
                currentSpeed = minSpeed;
            }
              
            // The velocity is recomputed with the new angle and speed.
            applyVelocity(currentAngle, velocity);
            
            // The hit point is converted back from probe coordinates to posX/posY and moved 15
            // units away from the edge: right on the left edge, left on the right edge.
            collisionX   = x - offsetX;
            if(edge == 0) collisionX += 15; else collisionX -= 15;
            collisionY   = y - offsetY;
            
            hasHitEdge = true;
            
            Application.vibrate(300);

            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Finds the edge segment near the skier's current height and tests this tick's movement
     * against it and, while nothing is hit and the movement reaches down past the segment's end,
     * against the following segments.
     */
    private boolean findCollision(int edge) {
        PointList edgePoints = null;
        
        if (edge == 0) {
            edgePoints = SkiGame.instance.getRenderer().getLeftEdges();
        } else {
            edgePoints = SkiGame.instance.getRenderer().getRightEdges();
        }
        
        if (edgePoints == null) {
            System.out.println("COS NIE TAK 0 ...");
            return false;
        }
        
        float py        = posY + offsetY;
        // The search starts from the stored hint for this edge; py - offsetY is simply posY.
        int index       = edgePoints.findNextAbove(py - offsetY, segmentIndices[edge]);
        // At least one point before index is needed to form a segment, so anything below 1 aborts
        // without a hit.
        if (index < 1) {
            System.out.println("COS NIE TAK 1 ...");
            return false;
        }
        // The search steps back one point so that the segment leading into the found point is
        // tested as well.
        if(index > 1) index--;
        
        int startIndex = index;
        
        float px        = posX + offsetX;
        float cp        = py;
        MapPoint prev = edgePoints.getPoint(index - 1);
        MapPoint next = edgePoints.getPoint(index);
        
        if ((prev == null)||(next == null)) {
            System.out.println("COS NIE TAK 2 ...");
            return false;
        }
        
        boolean collision = checkCollision(edge, px, cp, prev, next);
        
        // The walk stops on a hit, when py + velocity.y no longer reaches the next point, or at
        // the end of the list.
        while ((collision == false)&&(py + velocity.y >= next.y)&&(index + 1 < edgePoints.size())) {
            prev      = next;
            index++;
            
            next      = edgePoints.getPoint(index);
            collision = checkCollision(edge, px, cp, prev, next);
        }
        
        // The stored hint is the point before the first segment tested, floored at 0.
        segmentIndices[edge] = startIndex - 1;
        if (segmentIndices[edge] < 0)
            segmentIndices[edge] = 0;
        
        return collision;
    }
    /**
     * Order within a riding tick: end of the jump, angle easing, velocity, edge collision,
     * position, pose and target speed, speed, steer decay or braking, and finally checkpoint, gate
     * scoring and hint.
     */
    private void updateMovement() {
        // Once the jump has run its full jumpDistance, the recharge restarts from this tick.
        if (jumpState == 1) {
            float d = (100.0f * ((float)(SkiGame.instance.elapsedTicks - jumpStartTime) / jumpDistance));
            
            if (d > 100f) {
                jumpState     = 0;
                jumpStartTime = SkiGame.instance.elapsedTicks;
                jumping       = false;
            }
        }

        // compute new position
        updateTargetAngle();
        
        applyVelocity(currentAngle, velocity);
        
        // Cleared before the collision tests so that a hit this tick halves the speed.
        hasHitEdge = false;
        boolean collision = false;
        // The left edge is tested first; the right edge only when the left edge had no hit, so at
        // most one hit is applied per tick.
        if(active) {
          collision = findCollision(0);
          if(collision == false) {
              collision = findCollision(1);
          }
        }
        
        if(!collision) {
          // no collision detected
          posX += velocity.x;
          posY += velocity.y;
        } else {
          // collision detected
          System.out.println("PosX="+posX+"  NewPosX="+collisionX);
          posX = collisionX;
          posY = collisionY;
        }
        
        // check jump
        boolean forceSpeed = false;
        
        // During a jump the pose-5 frames are used and the target becomes jumpSpeed; updateSpeed
        // then uses brakeDecel as its rate.
        if(jumping) {
            forceSpeed  = true;
            targetSpeed = jumpSpeed;

            int frame  = getPoseFrame(steerAngle);
            nextX      = posX + poses[5].getFrameOffset(frame).x;
            nextY      = posY + poses[5].getFrameOffset(frame).y;
            poseIndex  = 5;
            frameIndex = frame;
            spriteX    = (int)(posX - nextX) + baseX;
            spriteY    = (int)(posY - nextY) + baseY;
            bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
        } else {
          // update pose
            if(GameMain.isFastMode()) {
              // Fast mode raises the target by 20 percent; for example, baseSpeed 200 gives 240.
              targetSpeed = 120.0f * baseSpeed / 100.0f; 
            } else {
              targetSpeed = baseSpeed;
            }
            int frame  = getPoseFrame(steerAngle);
            nextX      = posX + poses[1].getFrameOffset(frame).x;
            nextY      = posY + poses[1].getFrameOffset(frame).y;
            poseIndex  = 1;
            frameIndex = frame;
            spriteX    = (int)(posX - nextX) + baseX;
            spriteY    = (int)(posY - nextY) + baseY;
            bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
        }
        
        // update speed
        updateSpeed(forceSpeed);
        
        // After stopAirborne, steerAngle decays toward 0 at half steerRate per unit of speed
        // without crossing zero.
        if (inAir == false) {
            if (steerAngle > 0.0f) {
                steerAngle -= (SkiGame.instance.speed * 0.5f) * steerRate;
                if (steerAngle < 0.0f) {
                    steerAngle = 0.0f;
                }
            } else if(steerAngle < 0.0f) {
                steerAngle += (SkiGame.instance.speed * 0.5f) * steerRate;
                if (steerAngle > 0.0f) {
                    steerAngle = 0.0f;
                }
            }
            
            // currentAngle snaps exactly onto steerAngle when close, so it reaches exactly 0 once
            // the decay finishes, and braking starts then.
            if(currentAngle == 0) {
                startBraking();
            }
        }
        
        // These three checks run after the position and pose update, so they see this tick's
        // bottomY and rightX.
        checkCheckpoint();
        updateLanding();
        updateSteerHint();
    }
    
    private void checkCheckpoint() {
        if (active == true) {
            // Only one checkpoint can be passed per tick. Passing the last one ends the timed run
            // and calls stopAirborne, which leads into braking; any other checkpoint shows a
            // result and advances.
            if (bottomY > SkiGame.instance.getRenderer().getCheckpoint(checkpointIndex)) {
                if (checkpointIndex == SkiGame.instance.getRenderer().getCheckpointCount()-1) {
                    SkiGame.instance.finishRun();
                    active = false;
                    stopAirborne();
                } else {
                    SkiGame.instance.showResult();
                    checkpointIndex++;
                }
            }
        }
    }
    
    private void updateSteerHint() {
        if (active == true) {
            steerDirection = 0;
            
            if (SkiGame.instance.getRenderer().getTrackType() == 0) {
                // sprawdz czy trzeba zmienic kierunek
                
                // szukaj pierwszego punktu skretu
                int count             = SkiGame.instance.getRenderer().getTrackPointCount();
                // Scans forward from searchIndex for the first track point below bottomY; since
                // bottomY grows during a run, the saved index lets later scans skip points already
                // passed.
                int tempIndex         = searchIndex;
                boolean indexComputed = false;
                for (int i = tempIndex; i < count; i++) {
                    // wybierz punkt za segmentem
                    if (SkiGame.instance.getRenderer().getTrackPointDistance(i) > bottomY) {
                         searchIndex   = i;
                         indexComputed = true;
                         break;
                    }
                }
                
                if (indexComputed == true) {
                    int nextPos = 0;
                    nextPos = SkiGame.instance.getRenderer().getTrackPointX(searchIndex);
                    
                    // rightX is compared with that point's x to choose hint 2 (move toward it) or
                    // 1; when they are equal the hint stays 0.
                    if (rightX < nextPos)
                        steerDirection = 2;
                    else if (rightX > nextPos)
                        steerDirection = 1;
                }
            } else {
                // On other track types the hint comes from the next hazard: a non-blue one only
                // hints 1 when rightX is past its x, and a blue one only hints 2 when rightX is
                // short of it.
                MapPoint segment = SkiGame.instance.getRenderer().getHazard(segmentIndex);
                if (segment != null) {
                    if (segment.isBlue == false) {
                        if (rightX > segment.x)
                            steerDirection = 1;
                    } else {
                        if (rightX < segment.x)
                            steerDirection = 2;
                    }
                }
            }
        }
    }
    
    /**
     * Scores the next gate once bottomY passes its distance. This applies only when the track type
     * is not 0, and only one gate is scored per tick.
     */
    private void updateLanding() {
        if (SkiGame.instance.getRenderer().getTrackType() == 0) {
            return;
        }
        
        if (active == true) {
            if (bottomY > SkiGame.instance.getRenderer().getHazardDistance(segmentIndex)) {
                MapPoint segment = SkiGame.instance.getRenderer().getHazard(segmentIndex);
                
                // Within 50 units horizontally, the hazard's object is told which side the skier
                // passed: 1 when its x is right of rightX, otherwise 0.
                if(Math.abs(segment.x - rightX) < 50) {
                  if (segment.x > rightX)
                    segment.object.setDirection(1);
                else 
                    segment.object.setDirection(0);
                }
              
                // For a non-blue gate, rightX must be left of its x; offset is that gap divided by
                // 10. Under 1 costs 50 and counts as a miss; 1 to 4 gives 50 and extends the
                // combo; 4 to 8 gives 30; 8 or more gives 10. Being on the other side costs 50 and
                // counts as a miss. Example: x 300, rightX 275 gives offset 2.5 and +50.
                if (segment.isBlue == false) {
                  // droga w lewo
                  if (rightX < segment.x) {
                    int bonus    = 0;
                    float offset = (segment.x - rightX) / 10.0f;
                                    
                    // A gap under 10 units is penalised like a miss. The overlay's endCombo is
                    // called when the broken combo had grown past one (past zero in the +10 case),
                    // and the score is floored at 0.
                    if (offset < 1.0f) {
                        // 50 pkt kary
                        score -= 50;
                        if (comboCount > 1)
                            SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                        comboCount = 0;
                        missCount++;
                        if (score < 0)
                            score = 0;
                        SkiGame.instance.showStatus(-50);
                    } else if (offset < 4.0f) {
                        // trafiles perfekcyjnie
                        bonus = 50;
                        score += bonus;
                        comboCount++;
                        if (comboCount > maxCombo) {
                          maxCombo = comboCount;
                        }
                        SkiGame.instance.showPhase(bonus);
                    } else if (offset < 8.0f) {
                        bonus = 30;
                        score += bonus;
                        
                        if (comboCount > 1)
                            SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                        comboCount = 0;
                        SkiGame.instance.showPhase(bonus);
                    } else {
                        bonus = 10;
                        score += bonus;
                        
                        if (comboCount > 0)
                            SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                        comboCount = 0;
                        SkiGame.instance.showPhase(bonus);
                    }
                  } else {
                      // error offset left
                      score -= 50;
                      missCount++;
                      if (comboCount > 1)
                        SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                      comboCount = 0;
                      if (score < 0)
                        score = 0;
                      SkiGame.instance.showStatus(-50);
                  }
                } else {
                // droga w prawo
                  if(rightX > segment.x) {
                    int bonus    = 0;
                    // Blue gates mirror the rule: rightX must be right of x, and offset is rightX
                    // - x divided by 10, with the same thresholds and rewards.
                    float offset = (rightX - segment.x) / 10.0f;
                    
                    if (offset < 1.0f) {
                        // 50 pkt kary
                        score -= 50;
                        missCount++;
                        if(comboCount > 1)
                            SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                        comboCount = 0;
                        if (score < 0)
                            score = 0;
                        SkiGame.instance.showStatus(-50);
                    } else if (offset < 4.0f) {
                        // trafiles perfekcyjnie
                        bonus = 50;
                        score += bonus;
                        comboCount++;
                        if(comboCount > maxCombo) maxCombo = comboCount;
                        SkiGame.instance.showPhase(bonus);
                    } else if(offset < 8.0f) {
                        bonus = 30;
                        score += bonus;
                        
                        if(comboCount > 1) SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                        comboCount = 0;
                        SkiGame.instance.showPhase(bonus);
                    } else {
                        bonus = 10;
                        score += bonus;
                        
                        if(comboCount > 1) SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                        comboCount = 0;
                        SkiGame.instance.showPhase(bonus);
                    }
                } else {
                    // Wrong side of a blue gate: 50 points off, a miss, the combo ended, and the
                    // score floored at 0.
                    score -= 50;
                    missCount++;
                    if(comboCount > 1) SkiGame.instance.getOverlay().endCombo(SkiGame.instance.elapsedTicks);
                    comboCount = 0;
                    if(score < 0) score = 0;
                    SkiGame.instance.showStatus(-50);
                }
              }
                
              // Checked after every gate, in mode 1 only; the combo values 5, 10 and 15 each
              // unlock their achievement once.
              if(ChampionshipsMenu.gameMode == 1) {
                  // achievements
                  if(!(GameMain.achievements.isUnlocked(3)) && (comboCount == 5)) {
                    GameMain.achievements.unlock(3);
                  }
                  if(!(GameMain.achievements.isUnlocked(4)) && (comboCount == 10)) {
                    GameMain.achievements.unlock(4);
                  }
                  if(!(GameMain.achievements.isUnlocked(5)) && (comboCount == 15)) {
                    GameMain.achievements.unlock(5);
                  }
              }
              
              // Each scored gate adds 50 to distanceCounter and moves on to the next hazard.
              distanceCounter += 50;
              segmentIndex++;
            }
        }
    }
    
    public boolean canJump() {
        return (state == 4);
    }
    
    /**
     * Has an effect only while riding; from then on, updateMovement stops responding to turns and
     * steers back to straight before braking.
     */
    public void stopAirborne() {
        if ((state == 4)&&(inAir == true)) {
            inAir = false;
        }
    }
    
    private void startBraking() {
        state          = 5;
        stateStartTime = SkiGame.instance.elapsedTicks;
        // Sets the braking animation's timing before updateBraking starts reading frames from
        // stateStartTime.
        poses[2].setTiming(1.0f, 2.0f);
        // Starts the looping spray that updateEffects draws while state is 5.
        lastEventTime  = SkiGame.instance.elapsedTicks;
        if(GameMain.random.nextInt(100) > 50)
          Music.play(8, null);
        else
          Music.play(9, null);
    }

    private void updateBraking() {
        int frame = poses[2].getFrameAt(SkiGame.instance.elapsedTicks - stateStartTime);
        if (frame >= 1000) {
            // go to finish
            frame      = frame % 1000;
            nextX      = posX + poses[2].getFrameOffset(frame).x;
            poseIndex  = 2;
            frameIndex = frame;
            spriteX    = (int)(posX - nextX) + baseX;
            spriteY    = (int)(posY - nextY) + baseY;
            bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
            posX       = nextX;
            posY      += poses[2].getFrameOffset(frame).y;
            landCount  = 0;
            
            // The finish is chosen by penalized time: at or over the track's timeLimit leads to
            // state 7, otherwise to state 6.
            if (getPenalizedTime() >= SkiGame.instance.currentTrack().timeLimit) {
                finishFast();
            } else {
                finishRide();
            }
        } else {
            nextX      = posX + poses[2].getFrameOffset(frame).x;
            poseIndex  = 2;
            frameIndex = frame;
            spriteX    = (int)(posX - nextX) + baseX;
            spriteY    = (int)(posY - nextY) + baseY;
            bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
        }
    }

    /**
     * Enters state 6 and restarts its animation clock; updateHappy calls this again to replay the
     * animation, so the isUnlocked checks keep the unlocks from repeating.
     */
    private void finishRide() {
        state          = 6;
        stateStartTime = SkiGame.instance.elapsedTicks;
        SkiGame.instance.onSuspend();
        
        if((ChampionshipsMenu.gameMode == 1)) {
          // achievements
          // win any race
          if(!(GameMain.achievements.isUnlocked(10))) {
            GameMain.achievements.unlock(10);
          }
          // Achievement 9 additionally needs no missed gates and a lastRank other than 2.
          if((ChampionshipsMenu.gameMode == 1)&&(!(SkiGame.lastRank == 2))&&(!(GameMain.achievements.isUnlocked(9)))&&(missCount == 0)) {
            GameMain.achievements.unlock(9);
          }
        }
    }
    
    /**
     * Enters state 7 with the same achievement checks as finishRide; SkiGame gets onResume here
     * rather than onSuspend.
     */
    private void finishFast() {
        state          = 7;
        stateStartTime = SkiGame.instance.elapsedTicks;
        SkiGame.instance.onResume();
        
        if ((ChampionshipsMenu.gameMode == 1)) {
          // achievements
          if(!(GameMain.achievements.isUnlocked(10))) {
              GameMain.achievements.unlock(10);
          }
          if ((ChampionshipsMenu.gameMode == 1) && (SkiGame.lastRank != 2) && (!(GameMain.achievements.isUnlocked(9))) && (missCount == 0)) {
            GameMain.achievements.unlock(9);
          }
        }
    }

    private void updateHappy() {
        // Plays pose 3; each time it runs out, landCount counts the run. After the first and
        // second runs it replays through finishRide; at the third it replays again only when
        // animationLoop is enabled, otherwise the session ends.
        int frame = poses[3].getFrameAt(SkiGame.instance.elapsedTicks - stateStartTime);
        if (frame >= 1000) {
            frame        = frame % 1000;
            nextX        = posX + poses[3].getFrameOffset(frame).x;
            poseIndex    = 3;
            frameIndex   = frame;
            spriteX      = (int)(posX - nextX) + baseX;
            spriteY      = (int)(posY - nextY) + baseY;
            bottomY      = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX       = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
            landCount++;
            
            // Each replay commits the final offset into the position, as the other
            // end-of-animation branches do.
            if (landCount < 3) {
              posX       = nextX;
              posY      += poses[3].getFrameOffset(frame).y;
              finishRide();
            } else if(GameMain.animationLoop.isEnabled()) {
            landCount++;
              posX       = nextX;
              posY      += poses[3].getFrameOffset(frame).y;
              finishRide();
            } else {
              // finish ride
              endSession();
            }
        } else {
            nextX      = posX + poses[3].getFrameOffset(frame).x;
            poseIndex  = 3;
            frameIndex = frame;
            spriteX    = (int)(posX - nextX) + baseX;
            spriteY    = (int)(posY - nextY) + baseY;
            bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
            rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
        }
    }
    
    private void updateSad() {
        // Plays pose 4 from stateStartTime. Past the end it wraps back into range when looping is
        // enabled, or ends the session; either way the pose fields are refreshed from frame % 1000
        // for this tick.
        int frame = poses[4].getFrameAt(SkiGame.instance.elapsedTicks - stateStartTime);
        if(frame >= 1000) {
          if(GameMain.animationLoop.isEnabled()) {
            frame = frame - 1000;
          } else {
            // finish ride
            endSession();
          }
        }
        
        frame      = frame % 1000;
        nextX      = posX + poses[4].getFrameOffset(frame).x;
        poseIndex  = 4;
        frameIndex = frame;
        spriteX    = (int)(posX - nextX) + baseX;
        spriteY    = (int)(posY - nextY) + baseY;
        bottomY    = (int)posY + poses[poseIndex].getFrameHeight(frameIndex);
        rightX     = (int)posX + poses[poseIndex].getFrameWidth(frameIndex);
    }

    /**
     * Enters the final state, in which update() does nothing, and asks the game to compute the
     * ranking.
     */
    private void endSession() {
        state = 8;
        SkiGame.instance.computeRanking();
    }    
    
    private void updateEnd() {
    }

    public void update() {
        updatedThisFrame = false;
        // Run time accumulates only between launch and the last checkpoint, in units of
        // SkiGame.instance.delta.
        if (active) elapsedTime += SkiGame.instance.delta;
        
        // States 0 and 1 only keep the sprite anchored at the start pose until the countdown
        // begins.
        if ((state == 0)||(state == 1)) {
            initPosition();
        } else if (state == 2) {
            updateStart();
        } else if (state == 3) {
            updateSlide();
        } else if (state == 4) {
            updateMovement();
        } else if (state == 5) {
            updateBraking();
        } else if (state == 6) {
            updateHappy();
        } else if (state == 7) {
            updateSad();
        } else if (state == 8) {
            updateEnd();
        }
    }

    public int getMaxCombo() {
        return maxCombo;
    }

    public float getNextX() {
      return nextX;
    }

    public float getNextY() {
      return nextY;
    }

    /**
     * Each missed gate adds crashPenalty; for example, 45000 with 2 misses gives 47000.
     * updateBraking compares this with the track's timeLimit.
     */
    public int getPenalizedTime() {
        return elapsedTime + missCount * crashPenalty;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }
}

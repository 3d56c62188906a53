/*
 * Runs one ski race session: start loads the sprite packs, HUD, skier and the track, mission and
 * parameter databases; selectTrack loads one track's world file and configures the skier for a
 * race type; update draws one frame. start must run before selectTrack or update, because it
 * creates the renderer, skier and overlay they use, and update returns at once until start has set
 * started. The constructor publishes itself in the static instance, through which finishRun and
 * showResult reach the ranking state. After a run, showResult, finishRun and computeRanking turn
 * the skier's penalized time into a rank, stored times, a leaderboard entry and a summary dialog.
 */
package calsalio.alpineski;

public class SkiGame
{

/**
 * Recomputed by start from the screen height, so this initial value only holds before start runs.
 */
public static int maxLevel = 3;
  
        public static int scaleFactor = 4;
        
        /**
         * Discipline of the track last chosen in selectTrack; 2, downhill, has no gates.
         */
        public static int lastRank;
        public static int tickCounter = 0;
        public static int totalTicks = 0;
        
        // ============================================================
        // 1. ENGINE / RENDERING FIELDS
        // ============================================================

        private boolean started = false;

        
        private WorldMap renderer;

        private SkierParams skierParams;
        public float speed = 0.0f;
        /**
         * Amount added to elapsedTicks on every update call; start and selectTrack set it to zero,
         * so the run clock stands still until other code sets it.
         */
        public int delta;
        public int elapsedTicks;

        private RaceHud overlay;

	// ============================================================
        // 2. GAME LOGIC FIELDS
        // ============================================================

        private Skier skier;
	private RankingState ui = null;
        private TrackDb tracks = null;
        private MissionDb missions = null;
        
        /**
         * trackId and raceType together select the TrackInfo used by currentTrack and the
         * leaderboard key in finishRun; both stay 0 until selectTrack runs.
         */
        private int trackId = 0;
        private int raceType = 0;
 
        // ============================================================
        // 3. GAME CONTEXT / STATE CONTROL
        // ============================================================

	public static calsalio.graphic2d.Image rabbitImage = null;
        
        public static SkiGame instance = null;
        // Constructor
        public SkiGame()
        {
            // Each new SkiGame replaces the static instance, so code reaching the game through
            // instance sees only the most recently built one.
            instance = this;
        }
        
	public calsalio.alpineski.TrackDb getTracks()
	{
		return tracks;
	}

        public MissionDb getMissions()
        {
                return missions;
        }

        /** Hook called while the game is being started; does nothing here. */
        public void onShow()
        {
        }

        /** Hook called each frame before the HUD is drawn; does nothing here. */
        public void onHide()
        {
        }

	public TrackInfo currentTrack()
	{
		// Reflects the last selectTrack call; before any call it looks up track 0 with race type
		// 0, and before start tracks is still null.
		return tracks.getTrackInfo(trackId, raceType);
	}

	// ============================================================
        // 4. MAIN ENTRY POINT / GAME INITIALIZATION
        // ============================================================

	public void start()
        {
		started = true;

		// Reset before maxLevel is derived so the formula always uses a scale of 4.
		scaleFactor = 4;

		// With a scale of 4 the divisor is 128 / 4 = 32, so a 320-pixel-high screen gives 1 + 10 =
		// 11.
		maxLevel = 1 + calsalio.core.GameMain.screenHeight / (128 / scaleFactor);

		calsalio.graphic2d.SpritePackLoader loader = new calsalio.graphic2d.SpritePackLoader();

		// World sprite packs are loaded at scaleFactor; packScale is dropped to 1 below for the
		// in-game UI pack.
		calsalio.graphic2d.SpritePackLoader.packScale = scaleFactor;

		loader.load("/start_pack.txt", "/start_pack.png");

                // Each pack is flushed before the next load starts, and this pattern repeats for
                // every pack below.
                loader.flush();

		loader.load("/slalom_pack.txt", "/slalom_pack.png");

                loader.flush();

                loader.load("/break_pack.txt", "/break_pack.png");

                loader.flush();

                loader.load("/happy_pack.txt", "/happy_pack.png");

                loader.flush();

		loader.load("/sad_pack.txt", "/sad_pack.png");

                loader.flush();

		loader.load("/speeding_pack.txt", "/speeding_pack.png");

                loader.flush();

		loader.load("/confetti_pack.txt", "/confetti_pack.png");

                loader.flush();

		loader.load("/ski_snow_pack.txt", "/ski_snow_pack.png");

                loader.flush();

		loader.load("/snow_dust_pack.txt", "/snow_dust_pack.png");

                loader.flush();

		// Loads environment0_pack through environment9_pack, ten pairs in all.
		for (int i = 0; i < 10; ++i)
		{
			loader.load("/environment" + i + "_pack.txt", "/environment" + i + "_pack.png");

                	loader.flush();
		}


		calsalio.graphic2d.SpritePackLoader.packScale = 1;

		loader.load("/ingame_ui_pack.txt", "/ingame_ui_pack.png");

		loader.flush();

		ui = new RankingState();

		// The ranking state is set up for one player.
		ui.initPlayers (1);

		// create main render
		renderer = new WorldMap();

		// create hud overlay
		overlay = new RaceHud();

                overlay.loadImages();

		overlay.loadPolishFlag(0);

		onShow();

		// create skier
		skier =  new Skier();

                // Poses are loaded before reset is called on the skier.
                skier.loadPoses();

		// reset run state
		skier.reset();

                // load global config
                GameParams params = new GameParams();

                params.load("/game_params.txt");
                Object o = null;
		
                // load skier configs
                skierParams = new SkierParams();

                // Kept in a field because selectTrack reads from it on every track change.
                skierParams.load("/skier_params.txt");

		tracks = new TrackDb();

		tracks.load("/tracks_db.txt");

		this.missions = new MissionDb();

		this.missions.load("/missions_db.txt");

		rabbitImage = calsalio.graphic2d.ImageLoader.load ("/flat_rabbit1.png");

		// Run timers start at zero; elapsedTicks only grows once delta is set to a nonzero value.
		elapsedTicks = delta = 0;
     }
     
     public void selectTrack(int trackId, int rt)
     {
		// Looked up with the incoming arguments before the fields are overwritten, so a bad id
		// fails here before any state changes.
		TrackInfo trackInfo = getTracks().getTrackInfo(trackId, rt);

		this.trackId =trackId;

		this.raceType=rt ;

		
		// reset world renderer (clear old track)
		renderer.reset();

		// The static lastRank now reflects the discipline of the selected track.
		lastRank = trackInfo.discipline;

		// Loads only after the renderer has been reset, so objects from the previous track do not
		// remain.
		renderer.load(trackInfo.trackFile);

		// send params to skier
		skier.applyConfig(skierParams.getParams(rt));
		
		// reset run state
		skier.reset();
                
                // Restarting the clock here means elapsedTicks counts only from the newly selected
                // track.
                delta = 0;
                elapsedTicks = 0;
     }
     
     public RaceHud getOverlay()
     {
         return overlay;
     }
     
     public calsalio.alpineski.Skier getSkier()
     {
         return skier;
     }
     
	 public calsalio.alpineski.WorldMap getRenderer()
        {
            return renderer;
        }

        public RankingState getUi()
        {
            return ui;
        }

	// ============================================================
        // 5. MAIN GAME LOOP
        // ============================================================

        public void update()
        {
		// Guards against the renderer, skier and overlay still being null before start.
		if (!started) return;

		// Restores a full-screen clip every frame so that a clip left by earlier drawing does not
		// cut off this frame.
		calsalio.graphic2d.Graphics2D.clipRect (0, 0, calsalio.core.GameMain.screenWidth, calsalio.core.GameMain.screenHeight);

		// Adds delta once per call, so elapsedTicks is the sum of the deltas since the last reset.
		elapsedTicks += delta;

			// Camera follows skier
		float camX = skier.getNextX();
		// The camera position is read before skier.update, so the whole frame is drawn from the
		// same camera point.
		float camY = skier.getNextY();

		// render world
		renderer.drawBackground(camX, camY);

		// Sections drawn with arguments 1, 1 go behind the skier; sections 3 to 8 are drawn after
		// the objects, so they cover them.
		renderer.drawSections (camX, camY, 1, 1);

		skier.update();

                skier.onIdle();

		// The skier is passed in so it is drawn within the object pass instead of on its own.
		renderer.drawObjects (camX, camY, skier);
		renderer.drawSections(camX, camY, 3, 8);

		onHide();
		
		// draw hud
		overlay.render();
	}
	
	
        /** Resets the HUD and ranking state and switches the main screen to state 4. */
        public void pauseGame()
        {
			// Clears the HUD, picks new weather and resets the ranking state before the main
			// screen switches to state 4.
			overlay.resetState();
			overlay.randomizeWeather();
			ui.reset();
			
			calsalio.core.GameMain.getCanvas().nextState = 4;
        }
	
	public void showHud()
	{
		overlay.setShowTime(true);
	}
	
	public void showResult()
	{
	// Shows the popup without storing the time, unlike finishRun.
	int rank = instance.getUi().rankOf(skier.getPenalizedTime());
			
			overlay.showPopup(elapsedTicks, skier.getPenalizedTime(), rank);
	}
	
	public void showPhase(int p)
	{
		// showPhase and showStatus make the same call, pairing the given value with the current
		// elapsedTicks.
		overlay.showDelta(p, elapsedTicks);
	}
	
	public void showStatus(int s)
	{
		overlay.showDelta(s, elapsedTicks);
	}
	
	public void finishRun()
	{
		
			// The rank is computed before the time is stored in times, so it reflects the earlier
			// results.
			int rank = instance.getUi().rankOf(skier.getPenalizedTime());

			calsalio.core.Music.play(7, null);
			
			overlay.showPopup(elapsedTicks, skier.getPenalizedTime(), rank);

		// The time goes to the current player's slot of this run. save then marks whether the
		// competition is over.
		instance.getUi().times[instance.getUi().round][instance.getUi().currentPlayer] = skier.getPenalizedTime();

		// save runs after the time is written, so the saved state includes this run.
		instance.getUi().save();
			
                  // submit score to the leaderboard
                  int leaderboardId = instance.getTracks().trackKey(trackId, raceType);
	
	          String playerName = calsalio.core.GameMain.texts.get(calsalio.system.GameConstants.PLAYER_NAME_KEY, overlay.getPlayerName());

                  // The leaderboard entry is keyed by trackKey for the current trackId and
                  // raceType.
                  calsalio.core.GameMain.trackResults.addResult(leaderboardId, playerName, skier.getPenalizedTime());
	}
	
       /** Empty hook. */
        public void onResume()
        {
        }

       /** Empty hook. */
        public void onSuspend()
        {
        }

        	  /**
        	   * Maps the penalized time to 0 to 3 medal positions using the track's fastTime and
        	   * slowTime. Example: fastTime 60000 and slowTime 80000 give delta 20000. A time of
        	   * 59000 scores 3, a time of 65000 scores 2 because it is under 70000, a time of
        	   * 75000 scores 1, and a time of 81000 scores 0. A time exactly equal to fastTime
        	   * falls into the midpoint test and scores 2.
        	   */
        	  public void computeRanking()
	{
	  int rankPosition = 0;
		  
	  	TrackInfo t= currentTrack();

		// This local delta hides the delta field for the rest of the method.
		int delta = t.slowTime - t.fastTime;
		
		if (skier.getPenalizedTime() < t.fastTime)
			rankPosition = 3;
		else
		if (skier.getPenalizedTime() > t.slowTime)
			rankPosition = 0;
		else
			if (skier.getPenalizedTime() < t.fastTime + delta / 2)
				rankPosition = 2;
			else
				rankPosition = 1;

			// The skier's score is stored as this round's bonus before currentRank is read.
			getUi().bonus[getUi().round] = skier.getScore();
			
			// Displayed as currentRank plus one.
			int pos = getUi().currentRank() + 1;
			
			System.out.println("Current ranking position: " + pos);

			// Modes 1, 2 and 3 open the same dialog; any other gameMode shows nothing.
			if (calsalio.gui.ChampionshipsMenu.gameMode == 2)
			{
				showRankingDialog(pos, skier.getMaxCombo(), skier.getScore(), rankPosition);
			}
			else
			if (calsalio.gui.ChampionshipsMenu.gameMode == 3)
			{
				showRankingDialog(pos, skier.getMaxCombo(), skier.getScore(), rankPosition);
			}
			else if (calsalio.gui.ChampionshipsMenu.gameMode == 1)
			{
				showRankingDialog(pos, skier.getMaxCombo(), skier.getScore(), rankPosition);
			}
	}

    	protected void showRankingDialog(int times, int maxCombo, int score, int rankPosition)
	{
		// The dialog is 200/240 of the screen width (200 pixels on a 240-wide screen, 400 on 480)
		// and ten line spacings of font 0 high, centred on the screen; the first argument receives
		// the ranking position.
		int width = 200 * calsalio.core.GameMain.screenWidth / 240;
		
		int height = 10 * calsalio.core.GameMain.getFont(0).getLineSpacing();
		
		int x = calsalio.core.GameMain.screenWidth / 2 - width / 2;
		
		int y = calsalio.core.GameMain.screenHeight / 2 - height / 2;
		
		calsalio.gui.RaceSummary dlg = new calsalio.gui.RaceSummary(x, y, width, height);

		dlg.setResults(times, maxCombo, score, rankPosition);
		
		calsalio.core_gui.Screen.setCurrent(dlg);
	}
}

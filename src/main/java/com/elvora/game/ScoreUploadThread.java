package com.elvora.game;

/** Score uploader */
final class ScoreUploadThread extends Thread {
	
	/** Containing screen */
	private GameScreen owner;
	
	ScoreUploadThread(final GameScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		
	    // A Looper is prepared so code needing one on this thread can run. loop() then blocks and
	    // keeps the thread alive.
	    android.os.Looper.prepare();
	    
		// Level 0 uploads as tdy_001, while level 9 gives tdy_0010.
		final String levelName = "tdy_00" + (GameScreen.currentLevel+1);
		GameScreen.appClient.submitScore(levelName, GameScreen.getTotalScore());

		
	    android.os.Looper.loop();
	}
}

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
		
	    // A Looper is prepared so code needing one on this thread can run. It is quit after the
	    // upload, so loop() returns and the thread ends.
	    android.os.Looper.prepare();
	    
		// Level 0 uploads as tdy_001, while level 9 gives tdy_0010.
		final String levelName = "tdy_00" + (GameScreen.currentLevel+1);
		GameScreen.appClient.submitScore(levelName, GameScreen.getTotalScore());

		
	    android.os.Looper.myLooper().quit();
	    android.os.Looper.loop();
	}
}

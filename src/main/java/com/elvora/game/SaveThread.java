package com.elvora.game;

final class SaveThread extends Thread {
	
	private GameScreen owner;
	
	SaveThread(final GameScreen owner) {super(); this.owner = owner;}

	@Override
	public final void run() {
				
	    // Same Looper setup as the upload thread; the looper is quit after the save, so loop()
	    // returns and the thread ends.
	    android.os.Looper.prepare();
	    
	    GameScreen.appClient.loadUser();
				    
	    android.os.Looper.myLooper().quit();
	    android.os.Looper.loop();
	}
}

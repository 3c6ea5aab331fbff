package com.elvora.game;

final class SaveThread extends Thread {
	
	private GameScreen owner;
	
	SaveThread(final GameScreen owner) {super(); this.owner = owner;}

	@Override
	public final void run() {
				
	    // Same Looper setup as the upload thread; loop() blocks after the save.
	    android.os.Looper.prepare();
	    
	    GameScreen.appClient.loadUser();
				    
	    android.os.Looper.loop();
	}
}

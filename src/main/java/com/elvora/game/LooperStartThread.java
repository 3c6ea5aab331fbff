/*
 * Calls showRegisterDialog(true) on a new thread after Looper.prepare, then blocks in Looper.loop
 * until that Looper is quit.
 */
package com.elvora.game;

import android.os.Looper;

final class LooperStartThread extends Thread {
		private GameScreen game;
	    LooperStartThread(GameScreen game) {
	        this.game = game;
	    }

	    @Override
	    public void run() {
	        Looper.prepare();
	        game.showRegisterDialog(true);
	        Looper.loop();
	    }
	    
	}

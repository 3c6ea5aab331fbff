package com.elvora.game;

import android.os.Looper;

import com.elvora.dog.TestMain;

final class AccountCheckThread extends Thread {
    private GameScreen game;
    AccountCheckThread(GameScreen game) {
        this.game = game;
    }
    @Override
    public void run() {
    	// Any exception, from check, show or the looper, is swallowed and ends the thread.
    	try {
        Looper.prepare();
        if(GameScreen.appClient.checkNetwork(TestMain.instance))
        game.showRegisterDialog(true);
        Looper.loop();
    	}catch(Exception e) {
    		
    	}
    }
}

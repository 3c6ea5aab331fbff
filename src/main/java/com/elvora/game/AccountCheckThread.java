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
    	// Any exception, from check, show or the looper, is swallowed and ends the thread. The looper
    	// runs until the dialog is dismissed; without a dialog it is quit at once.
    	try {
        Looper.prepare();
        if(GameScreen.appClient.checkNetwork(TestMain.instance))
        game.showRegisterDialog(true);
        else Looper.myLooper().quit();
        Looper.loop();
    	}catch(Exception e) {
    		
    	}
    }
}

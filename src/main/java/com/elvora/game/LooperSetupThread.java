/*
 * Calls owner.showRegisterDialog(false) on a new thread after Looper.prepare. It then blocks in
 * Looper.loop until that Looper is quit.
 */
package com.elvora.game;

import android.os.Looper;

final class LooperSetupThread extends Thread {
    	
    	private LoginClickListener activity;
        LooperSetupThread(LoginClickListener activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Looper.prepare();
            activity.owner.showRegisterDialog(false);
            Looper.loop();
        }
    }

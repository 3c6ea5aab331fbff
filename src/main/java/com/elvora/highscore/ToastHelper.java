package com.elvora.highscore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastHelper {
    private Context context;
    private Handler handler;
    Toast toast;
    boolean idle = true;

    public ToastHelper(Context context) {
        // The no-argument Handler binds to the calling thread's looper, which displayToast quits
        // when the cycle ends, so construct this on a Looper thread of its own (ScoreLoaderThread).
        this(context, new Handler());
    }

    private ToastHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        this.toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    // Keeps re-showing the toast every 3 seconds once a message has been shown, until idle is set
    // or the screen is finishing; then it quits the handler's looper
    final void displayToast() {
    	
    	if(!idle && !((Activity) context).isFinishing()){

    		toast.show();

    		handler.postDelayed(new ToastHideTask(this), 3000);
       	} else {
    		handler.getLooper().quit();
    	}

    }

    /**
     * Only the first call starts the repeat cycle and switches to LENGTH_LONG; later calls just
     * replace the text.
     */
    public final void showMessage(String messageText) {
    	
    	toast.cancel();
    	
    	toast.setText(messageText);   
    	
        if (idle){
        	toast.setDuration(Toast.LENGTH_LONG);
        	idle = false;
        	displayToast();
        }
    }
}

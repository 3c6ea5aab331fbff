package com.elvora.highscore;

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
        // The no-argument Handler binds to the calling thread's looper, so construct this on the
        // main thread.
        this(context, new Handler());
    }

    private ToastHelper(Context context, Handler mainloopHandler) {
        this.context = context;
        this.handler = mainloopHandler;

        this.toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    // Keeps re-showing the toast every 3 seconds once a message has been shown
    final void displayToast() {
    	
    	if(!idle){

    		toast.show();

    		handler.postDelayed(new ToastHideTask(this), 3000);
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

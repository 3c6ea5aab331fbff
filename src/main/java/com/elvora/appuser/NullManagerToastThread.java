/*
 * Shows the unNetwork toast on a new thread when the connectivity manager is null, preparing a
 * Looper first and then looping so the toast's messages get handled.
 */
package com.elvora.appuser;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.elvora.dog.R;

final class NullManagerToastThread extends Thread{
	
	private AppApiClient client;
	private final Context context;
	
	NullManagerToastThread(final AppApiClient client,final Context context){
		this.client = client;
		this.context = context;
	}
	
	@Override
	public void run(){
		Looper.prepare();
		Toast.makeText(this.context, R.string.unNetwork, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}

/*
 * Hides a loading toast that is still showing whenever the user switches score tabs.
 */
package com.elvora.highscore;

import android.widget.TabHost;

final class ScoreTabChangeListener implements TabHost.OnTabChangeListener {

	private HighScore highScore;

	ScoreTabChangeListener(HighScore highScore) {
		this.highScore = highScore;
	}

	@Override
	public final void onTabChanged(String tabId) {

		// The helper is null until a loader creates it. Setting idle afterwards keeps later
		// switches from cancelling again.
		if (this.highScore.toastHelper != null && 
				!this.highScore.toastHelper.idle) {

			// dismiss the loading message still on screen
			ToastHelper toastHelper = this.highScore.toastHelper;
			toastHelper.toast.cancel();
			toastHelper.idle = true;
		}
	}

}

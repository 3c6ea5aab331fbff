package com.elvora.highscore;

import android.os.Looper;

final class ScoreLoaderThread extends Thread {

	private HighScore highScore;

	ScoreLoaderThread(HighScore highScore) {
		this.highScore = highScore;
	}

	@Override
	public final void run() {

		// The toast needs a Looper on this thread; loop() then blocks until the toast cycle quits it.
		Looper.prepare();

		this.highScore.toastHelper = new ToastHelper(this.highScore);

		this.highScore.toastHelper.showMessage("loading");

		Looper.loop();
	}

}

/*
 * Starts the game on Android. onCreate publishes the activity and its version name through static
 * fields, then hands a new GameScreen to the engine's initialize. The back key is caught so that
 * it asks before quitting.
 */
package com.elvora.dog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.elvora.game.GameScreen;

/**
 * Launcher activity: hosts the game screen in the engine's Android application.
 */
public class TestMain extends AndroidApplication {

	/**
	 * Replaced on every onCreate, so it always holds the most recently created activity.
	 */
	public static TestMain instance;

	public static String versionText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// This runs before initialize, so the version is already set when the game screen is
		// created.
		versionText = getVersion();
		initialize(new GameScreen());
	}

	public String getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception exception) {
			// Any failure in the package lookup gives an empty string instead of an exception.
			return "";
		}
	}

	public void vibrate() {
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		new AlertDialog.Builder(this).setTitle("Quit?")
				.setPositiveButton(R.string.ok, new FinishOnClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
		// Returning true consumes the back key, so the default back handling never runs, and what
		// happens next is left to the dialog's buttons.
		return true;
	}
}

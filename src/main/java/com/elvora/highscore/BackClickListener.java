/*
 * Closes the high score activity when the back button set up by the tab factory is tapped.
 */
package com.elvora.highscore;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	private ScoreTabFactory factory;

	BackClickListener(ScoreTabFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onClick(View v) {

		this.factory.highScore.finish();
	}

}

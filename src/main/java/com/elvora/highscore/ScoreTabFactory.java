/*
 * Supplies the view for each score tab of the high score activity. For T2 and T3 it may first
 * fetch global or daily scores through the shared app client and cache them on the activity. It
 * then binds the tab's ListView through a SimpleAdapter. Every call also sets the welcome text and
 * wires the back button.
 */
package com.elvora.highscore;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvora.game.GameScreen;
import com.elvora.dog.R;

/**
 * Builds each score tab's list. Local scores under T1 are listed even when online play is off.
 */
final class ScoreTabFactory implements TabHost.TabContentFactory {

	/**
	 * Package-visible so the back listener can reach the activity and finish it.
	 */
	final HighScore highScore;

	ScoreTabFactory(HighScore highScore) {
		this.highScore = highScore;
	}

	@Override
	public final View createTabContent(String tag) {

		ListView listView = null;
		SimpleAdapter simpleAdapter = null;

		// Fetches happen only when the client is initialized. Otherwise T2 and T3 are built from
		// the cached fields as they stand.
		if (GameScreen.appClient.isInitialized()) {

			if (tag.equals("T2")) {

				// A cached result or a failed network check skips the fetch, so returning to the
				// tab does not reload.
				if (this.highScore.globalScores == null
						&& GameScreen.appClient.checkNetwork(this.highScore)) {

					HighScore.showLoadingToast(this.highScore, tag);

					// The board name appends level + 1, so level 0 gives "tdy_001". The 0 here,
					// against 1 for the daily tab, selects which list comes back.
					this.highScore.globalScores = GameScreen.appClient.fetchScores(
							"tdy_00"
									+ (this.highScore.level + 1),
						0);
				}

			} else if (tag.equals("T3")) {

				if (this.highScore.dailyScores == null
						&& GameScreen.appClient.checkNetwork(this.highScore)) {

					HighScore.showLoadingToast(this.highScore,
							tag);

					this.highScore.dailyScores = GameScreen.appClient
							.fetchScores(
									"tdy_00"
											+ (this.highScore.level + 1),
								1);
				}
			}
		}

		// Each tab binds its own ListView but shares the row layout and the key-to-view mapping.
		if (tag.equals("T1")) {

			listView = (ListView) this.highScore
					.findViewById(R.id.listView01);

			simpleAdapter = new SimpleAdapter(this.highScore,
					HighScore.buildLocalScores(this.highScore),
					R.layout.list, new String[] { "title", "info", "img",
				"img2" }, new int[] { R.id.title, R.id.info, R.id.img,
				R.id.img2 });

		} else if (tag.equals("T2")) {

			listView = (ListView) this.highScore
					.findViewById(R.id.listView02);

			simpleAdapter = new SimpleAdapter(this.highScore,
					HighScore.buildGlobalScores(this.highScore),
					R.layout.list, new String[] { "title", "info", "img",
				"img2" }, new int[] { R.id.title, R.id.info, R.id.img,
				R.id.img2 });

		} else if (tag.equals("T3")) {

			listView = (ListView) this.highScore
					.findViewById(R.id.listView03);

			simpleAdapter = new SimpleAdapter(this.highScore,
					HighScore.buildDailyScores(this.highScore),
					R.layout.list, new String[] { "title", "info", "img",
				"img2" }, new int[] { R.id.title, R.id.info, R.id.img,
				R.id.img2 });
		}

		listView.setAdapter(simpleAdapter);

		final TextView textView = (TextView) this.highScore
				.findViewById(R.id.textView01);

		// Falls back to the no-network text when the client reports no user name.
		if (GameScreen.appClient.getUserName() != null) {

			textView.setText("welcome! " + GameScreen.appClient.getUserName());

		} else {

			textView.setText(this.highScore
					.getText(R.string.unNetwork));
		}

		final Button button = (Button) this.highScore
				.findViewById(R.id.button01);

		button.setText(R.string.back);

		button.setOnClickListener(new BackClickListener(this));

		return listView;
	}

}

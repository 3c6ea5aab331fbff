package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.dog.R;
import com.elvora.highscore.HighScore;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * RealTabs shadows replace the default ones for the activity, the tab host and the tab spec.
 */
@Config(shadows = {RealTabs.Activity.class, RealTabs.Host.class, RealTabs.Spec.class})
public class HighScoreTest extends AccountDriver {

	@Test
	public void rankPanelOpensLocalGlobalAndDailyScoresOfThePickedLevel() throws Exception {
		// This runs before the game starts, so bob's 500 on tdy_001 is already on the server when
		// the tabs load.
		otherPlayer("bob", "tdy_001", 500, "DE", "ip");
		startToMenu();
		// The handshake runs in the background, so the test waits for it before pressing the rank
		// button.
		assertTrue(await(() -> GameScreen.appClient.isInitialized()));
		// Two local scores are set for the first level, and the local list must show both.
		GameConstants.highScores[0][0] = 900;
		GameConstants.highScores[0][1] = 750;
		tap(button(0, "mm bt rank"));
		// The rank button brings up the register dialog, which is answered with ann and pw1 before
		// the level is picked.
		answer(nextDialog(null, 10000), "ann", "pw1", AlertDialog.BUTTON_POSITIVE);
		tap(button(1, "lv1"));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HighScore.class.getName(), intent.getComponent().getClassName());
		HighScore scores = Robolectric.buildActivity(HighScore.class, intent).setup().get();

		ListView local = scores.findViewById(R.id.listView01);
		assertEquals(2, local.getAdapter().getCount());
		// Local rows carry the score as the string "750", while global rows carry the Integer 500.
		// Map.equals compares values with equals, so the type matters.
		assertEquals(row("NO.2", "750", R.drawable.us, R.drawable.ap), local.getAdapter().getItem(1));
		assertEquals("welcome! ann", ((TextView) scores.findViewById(R.id.textView01)).getText().toString());

		scores.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		// Selecting tab 1 starts loading in the background, which shows the "loading" toast.
		assertTrue(await(() -> "loading".equals(ShadowToast.getTextOfLatestToast())));
		ListView global = scores.findViewById(R.id.listView02);
		assertEquals(1, global.getAdapter().getCount());
		// The global title joins rank and name with three spaces. The de and ip images come from
		// the DE and ip that bob sent.
		assertEquals(row("NO.1   bob", 500, R.drawable.de, R.drawable.ip), global.getAdapter().getItem(0));
		scores.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
		ListView daily = scores.findViewById(R.id.listView03);
		assertEquals(row("NO.1   bob", 500, R.drawable.de, R.drawable.ip), daily.getAdapter().getItem(0));

		// Back shows whole on the screen, then closes it.
		View back = scores.findViewById(R.id.button01);
		Rect shown = new Rect();
		// The visible part must be the full height, so the button is not cut off at the screen
		// edge.
		assertTrue(back.getGlobalVisibleRect(shown) && shown.height() == back.getHeight());
		back.performClick();
		assertTrue(scores.isFinishing());
		// Its loading toasts stop, and their threads end.
		assertTrue(await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getSimpleName().equals("ScoreLoaderThread"))));
	}

	private static Map<String, Object> row(String title, Object info, int flag, int platform) {
		// Map.of builds the row as the adapter's items are compared: title, info, and the two
		// image ids.
		return Map.of("title", title, "info", info, "img", flag, "img2", platform);
	}
}

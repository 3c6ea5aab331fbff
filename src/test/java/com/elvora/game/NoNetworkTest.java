/*
 * Checks the no-network path with the connectivity shadow reporting no active network. Opening the
 * rank panel shows the unNetwork toast, and no dialog follows within 2 s. Tapping a level there
 * starts the HighScore activity. Its second tab shows the same toast, and listView02 stays empty
 * even though another player's score was seeded.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.elvora.dog.R;
import com.elvora.highscore.HighScore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * These shadows let HighScore's real tab widget run, so clicking tab 1 reaches its own handler.
 */
@Config(shadows = {RealTabs.Activity.class, RealTabs.Host.class, RealTabs.Spec.class})
public class NoNetworkTest extends AccountDriver {

	@Test
	public void withoutNetworkTheToastShowsAndNoDialogOrFetchFollows() throws Exception {
		// Seeded so that an empty list shows the fetch was skipped rather than that the board had
		// no entries.
		otherPlayer("bob", "tdy_001", 500, "DE", "ip");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		startToMenu();
		assertTrue(await(() -> GameScreen.appClient.isInitialized()));
		String noNetwork = main.getString(R.string.unNetwork);

		tap(button(0, "mm bt rank"));
		assertEquals(10, GameScreen.screenState);
		assertTrue(await(() -> noNetwork.equals(ShadowToast.getTextOfLatestToast())));
		assertNull(nextDialog(null, 2000));

		tap(button(1, "lv1"));
		HighScore scores = Robolectric.buildActivity(HighScore.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Cleared so the await below cannot pass on the toast the rank panel already showed.
		ShadowToast.reset();
		scores.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		assertTrue(await(() -> noNetwork.equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, ((ListView) scores.findViewById(R.id.listView02)).getAdapter().getCount());
	}
}

/*
 * Checks that declining the registration dialog (title regist) from the rank panel returns to the
 * menu, sets registerDeclined and lets AccountCheckThread end. A level 0 finished afterwards
 * brings no new dialog within 2 s and leaves no score on the client.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.elvora.dog.R;

import org.junit.Test;

public class RegisterCancelTest extends AccountDriver {

	@Test
	public void cancelInRankPanelReturnsToMenuAndIsNotAskedAfterALevel() throws Exception {
		startToMenu();
		assertTrue(await(() -> GameScreen.appClient.isInitialized()));
		tap(button(0, "mm bt rank"));
		assertEquals(10, GameScreen.screenState);
		AlertDialog dialog = nextDialog(null, 10000);
		assertEquals(main.getString(R.string.regist), shadowOf(dialog).getTitle());
		// Empty name and password are given because the negative button is pressed.
		answer(dialog, "", "", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, GameScreen.screenState);
		assertTrue(GameConstants.registerDeclined);
		assertTrue(ended(AccountCheckThread.class));

		playLevel0();
		assertEquals(7, GameScreen.screenState);
		assertNull(nextDialog(dialog, 2000));
		assertNull(GameScreen.appClient.score);
	}
}

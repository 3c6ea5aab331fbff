/*
 * Opens the credits screen from the main menu and checks three things: the version read at startup
 * is 1.0, the mail button sends a chooser wrapping a send intent while staying on the screen, and
 * button 0 returns to state 0.
 */
package com.elvora.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvora.dog.TestMain;

import org.junit.Test;

public class CreditsTest extends GameDriver {

	@Test
	public void creditsShowVersionMailOpensChooserAndBackReturns() throws Exception {
		startToMenu();
		tap((MenuButton2) GameScreen.allButtonLists[0].get(3));
		assertEquals(4, GameScreen.screenState);
		assertEquals("1.0", TestMain.versionText);

		tap((MenuButton2) GameScreen.allButtonLists[4].get(1));
		// getNextStartedActivity removes the intent from the queue, so a second call would not see
		// it again.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The subject carries the version with a space on each side.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(" 1.0 "));
		assertEquals(4, GameScreen.screenState);

		tap((MenuButton2) GameScreen.allButtonLists[4].get(0));
		assertEquals(0, GameScreen.screenState);
	}
}

/*
 * Checks the back key on the main menu. It opens a quit dialog, and the negative button closes it
 * and leaves the activity on the menu. The positive button finishes the activity.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuitTest extends GameDriver {

	/**
	 * Sends both the press and the release, waits 50 ms for the dialog to appear and asserts the
	 * latest dialog is showing before returning it.
	 */
	private AlertDialog pressBack() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(50);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backKeyAsksToQuitCancelStaysOkFinishes() throws Exception {
		startToMenu();
		pressBack().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(50);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(main.isFinishing());
		assertEquals(0, GameScreen.screenState);
		pressBack().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(50);
		assertTrue(main.isFinishing());
	}
}

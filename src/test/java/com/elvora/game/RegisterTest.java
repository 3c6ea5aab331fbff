/*
 * Plays level 0 as an unregistered player and checks the registration dialog that follows. The
 * name field loses the hyphen and keeps 16 characters, and a taken name brings a duplicateUser
 * dialog. A free name registers, ends both looper threads, sets registered and stores the name in
 * tdAPP.xml. The level's score is also submitted and ranked 1.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.elvora.dog.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class RegisterTest extends AccountDriver {

	@Test
	public void finishedLevelAsksUnregisteredPlayerAndTakenNameAsksAgain() throws Exception {
		otherPlayer("taken", null, 0, "", "");
		GameScreen game = startToMenu();
		assertTrue(await(() -> GameScreen.appClient.isInitialized()));
		playLevel0();
		assertEquals(7, GameScreen.screenState);

		AlertDialog dialog = nextDialog(null, 10000);
		assertEquals(main.getString(R.string.regist), shadowOf(dialog).getTitle());
		onDialogThread(dialog, () -> type(game.userField, "abc-defghij0123456789"));
		// The 21 typed characters lose the hyphen and are cut to 16, giving abcdefghij012345;
		// lower case makes the check ignore any case change.
		assertEquals("abcdefghij012345", game.userField.getText().toString().toLowerCase());

		answer(dialog, "taken", "pw1", AlertDialog.BUTTON_POSITIVE);
		AlertDialog again = nextDialog(dialog, 10000);
		assertEquals(main.getString(R.string.duplicateUser), shadowOf(again).getTitle());
		answer(again, "ann", "pw1", AlertDialog.BUTTON_POSITIVE);
		assertTrue(GameScreen.appClient.hasUser());
		assertEquals("ann", GameScreen.appClient.getUserName());
		assertTrue(ended(LooperStartThread.class) && ended(LooperSetupThread.class));
		assertTrue(GameConstants.registered);
		assertTrue(new String(Files.readAllBytes(new File(main.getFilesDir(), "tdAPP.xml").toPath())).contains("<name>ann</name>"));
		// Registered while the level's end is still shown: the score goes up too.
		assertTrue(await(() -> GameScreen.appClient.score != null && "1".equals(GameScreen.appClient.score.getRanking())));
	}
}

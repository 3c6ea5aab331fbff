/*
 * Registers ann from the rank panel and returns to the menu, then plays level 0. ScoreUploadThread
 * submits the total to board tdy_001, where bob's 999999 puts it second. After 3 s the results
 * move to state 13, and fetching the board lists ann second with the total as her value.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.elvora.appuser.ScoreEntry;

import java.util.List;

import org.junit.Test;

public class ScoreUploadTest extends AccountDriver {

	@Test
	public void registeredPlayersScoreIsSubmittedAndServerRankShown() throws Exception {
		otherPlayer("bob", "tdy_001", 999999, "DE", "ip");
		startToMenu();
		assertTrue(await(() -> GameScreen.appClient.isInitialized()));
		tap(button(0, "mm bt rank"));
		answer(nextDialog(null, 10000), "ann", "pw1", AlertDialog.BUTTON_POSITIVE);
		assertTrue(GameScreen.appClient.hasUser());
		// lvBack in list 1 leaves the rank panel for the menu.
		tap(button(1, "lvBack"));
		assertEquals(0, GameScreen.screenState);

		playLevel0();
		assertEquals(7, GameScreen.screenState);
		assertTrue(await(() -> GameScreen.appClient.score.getRanking() != null));
		assertEquals("2", GameScreen.appClient.score.getRanking());
		assertTrue(ended(ScoreUploadThread.class));
		idle(3000);
		assertEquals(13, GameScreen.screenState);
		List<?> board = GameScreen.appClient.fetchScores("tdy_001", 0);
		assertEquals(2, board.size());
		assertEquals("ann", ((ScoreEntry) board.get(1)).getUname());
		assertEquals("" + GameScreen.getTotalScore(), ((ScoreEntry) board.get(1)).getValue());
	}
}

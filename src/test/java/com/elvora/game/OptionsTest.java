/*
 * Follows the difficulty choice through the options panel (state 3, button list 3). A chosen
 * option stays pressed and the others release, and the choice survives pause and resume. After a
 * full restart it comes back from the record file even though GameConstants was reset. On the
 * first play the difficulty panel shows it preselected, and the level starts with hard's gold.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsTest extends GameDriver {

	private static MenuButton2 option(int index) {
		return (MenuButton2) GameScreen.allButtonLists[3].get(index);
	}

	@Test
	public void chosenDifficultyStaysPressedAndSurvivesPauseAndRestart() throws Exception {
		GameScreen game = startToMenu();
		tap((MenuButton2) GameScreen.allButtonLists[0].get(2));
		assertEquals(3, GameScreen.screenState);
		assertTrue(option(0).pressed);
		tap(option(2));
		// A second tap on the same option must keep it chosen, not toggle it off.
		tap(option(2));
		assertEquals(2, game.difficulty);
		assertTrue(option(2).pressed);
		assertFalse(option(0).pressed || option(1).pressed);
		tap(option(3));
		assertEquals(0, GameScreen.screenState);

		controller.pause();
		controller.resume();
		idle(100);
		assertEquals(2, game.difficulty);
		assertTrue(option(2).pressed);
		assertFalse(option(0).pressed);

		// A restart in a new process: only the record file carries the choice over.
		controller.pause().stop().destroy();
		// Reset here so that a difficulty of 2 after startup can only have come from the record.
		GameConstants.difficulty = 0;
		game = startToMenu();
		assertEquals(0, GameScreen.screenState);
		assertEquals(2, game.difficulty);

		// The first play offers the saved choice, and the level starts with hard's 40 gold.
		tap((MenuButton2) GameScreen.allButtonLists[0].get(0));
		idle(200);
		tap((MenuButton2) GameScreen.levelButtons.get(0));
		assertEquals(12, GameScreen.screenState);
		assertTrue(option(2).pressed);
		tap(option(2));
		idle(1000);
		// No kill has been scored yet, so the total is lives times 100 plus 40 gold times 10.
		assertEquals(GameScreen.lives * 100 + 40 * 10, GameScreen.getTotalScore());
	}
}

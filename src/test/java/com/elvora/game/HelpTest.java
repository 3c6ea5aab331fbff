/*
 * Opens help from menu button 1 and taps the arrows of list 9. Right goes 0, 1, 2 and wraps to 0.
 * Left wraps from 0 to 2, then goes to 1, and button 0 returns to state 0.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest extends GameDriver {

	@Test
	public void helpCyclesThreePagesBothWaysAndGoesBack() throws Exception {
		GameScreen game = startToMenu();
		tap((MenuButton2) GameScreen.allButtonLists[0].get(1));
		assertEquals(9, GameScreen.screenState);
		assertEquals(0, game.helpPage);
		MenuButton2 left = (MenuButton2) GameScreen.allButtonLists[9].get(1);
		MenuButton2 right = (MenuButton2) GameScreen.allButtonLists[9].get(2);
		int[] forward = {1, 2, 0};
		for (int page : forward) {
			tap(right);
			assertEquals(page, game.helpPage);
		}
		tap(left);
		assertEquals(2, game.helpPage);
		tap(left);
		assertEquals(1, game.helpPage);
		tap((MenuButton2) GameScreen.allButtonLists[9].get(0));
		assertEquals(0, GameScreen.screenState);
	}
}

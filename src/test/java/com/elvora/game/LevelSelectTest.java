/*
 * Drives the main menu into level select and checks the screen states and buttons there. It passes
 * through state 43 and settles in state 1 with nine level buttons, and only the first of the eight
 * levels is active. A locked level ignores a tap, horizontal drags shift the buttons only up to a
 * bound each way, and the ninth button leads back to state 0.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelSelectTest extends GameDriver {

	/**
	 * Indexes 0 to 7 are the eight levels; index 8 is the button that returns to state 0, as the
	 * last tap shows.
	 */
	private static MenuButton2 level(int index) {
		return (MenuButton2) GameScreen.levelButtons.get(index);
	}

	@Test
	public void slideThenEightLevelsLockedRefusedDragBoundedBack() throws Exception {
		startToMenu();
		tap((MenuButton2) GameScreen.allButtonLists[0].get(0));
		assertEquals(43, GameScreen.screenState);
		idle(200);
		assertEquals(1, GameScreen.screenState);
		assertEquals(9, GameScreen.levelButtons.size());
		assertTrue(level(0).active);
		for (int index = 1; index < 8; index++) {
			assertFalse(level(index).active);
		}
		tap(level(1));
		assertEquals(1, GameScreen.screenState);

		// The fourth column starts off screen; a drag to the left brings it in, up to a bound.
		float first = level(0).n_2, back = level(8).n_2;
		drag(700, 60, 400, 60);
		assertEquals(first - 300, level(0).n_2, 0.01f);
		// A second identical drag leaves button 0 where the first left it, so the leftward shift
		// stops at 300, while button 8 never moves.
		drag(700, 60, 400, 60);
		assertEquals(first - 300, level(0).n_2, 0.01f);
		assertEquals(back, level(8).n_2, 0.01f);
		// A 600-wide rightward drag from first - 300 would reach first + 300, but it stops at
		// first + 60, which is the rightward bound.
		drag(100, 60, 700, 60);
		assertEquals(first + 60, level(0).n_2, 0.01f);
		assertEquals(1, GameScreen.screenState);

		tap(level(8));
		assertEquals(0, GameScreen.screenState);
	}
}

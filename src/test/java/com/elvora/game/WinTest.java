/*
 * Lets level 1 run out with no tower built and checks the results. State 7 shows 7 lives and a
 * total stored as level 0's top score. After the banner it moves to state 13, where a tap
 * completes the count-up. Next level, continue and quit each raise unlockedLevel by one and unlock
 * the next reward tool.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 13: level 1 won without a tower, the results count up, then next level / continue / quit. */
public class WinTest extends PlayDriver {

	@Test
	public void winShowsResultsUnlocksAndItsButtonsLeadOn() throws Exception {
		GameScreen game = startToMenu();
		enterLevel("opt_diff_l");
		for (int i = 0; i < 100 && GameScreen.screenState == 2; i++) {
			idle(1000);
		}
		assertEquals(7, GameScreen.screenState);
		assertEquals(7, GameScreen.lives); // 13 enemies reached the exit; the arrows cost nothing
		// 7 lives times 100 plus 60 unspent gold times 10, with no kill score, gives 1300.
		int total = 7 * 100 + 60 * 10;
		assertEquals(total, GameScreen.getTotalScore());
		assertEquals(total, GameConstants.highScores[0][0]);
		for (int i = 0; i < 200 && GameScreen.screenState == 7; i++) {
			// 16 ms steps for at most 3.2 s, stopping as soon as the state leaves 7.
			idle(16); // the banner, 2 s
		}
		assertEquals(13, GameScreen.screenState);
		assertEquals(7, GameScreen.previousState);
		assertTrue(game.displayTotal < total); // counting up, the rank spinner turning (no account)
		tap(400, 240);
		assertEquals(total, game.displayTotal);
		assertEquals(7, game.displayLives);

		tap(button(7, "gr_nextLevel"));
		// Next level unlocks tool 2 and lv2 and starts level 1 at once.
		assertFalse(GameConstants.toolLocked[2]); // the level's reward tool
		assertEquals(1, GameConstants.unlockedLevel);
		assertEquals(1, GameScreen.currentLevel);
		idle(1000);
		assertEquals(2, GameScreen.screenState);
		assertTrue(button(1, "lv2").active);

		game.changeState(7); // the round-end call, to reach the other two buttons
		idle(2100);
		tap(button(7, "gr_continue"));
		assertEquals(2, GameScreen.screenState);
		assertEquals(2, GameConstants.unlockedLevel);
		assertFalse(GameConstants.toolLocked[3]);
		idle(16100);
		assertEquals(1, GameScreen.enemyGroup.a().size()); // the waves run again

		game.changeState(7);
		idle(2100);
		tap(button(7, "gr_quit"));
		assertEquals(0, GameScreen.screenState);
		assertEquals(3, GameConstants.unlockedLevel);
	}
}

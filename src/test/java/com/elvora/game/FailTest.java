/*
 * Spends lives by placing enemies right next to the exit of the hard level, then follows the fail
 * state, the vibration, the stored score, and what retry and quit do.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;

/** Job 14: the last life lost at the exit fails the level; retry restarts it, quit leaves. */
public class FailTest extends PlayDriver {

	@Test
	public void lastLifeFailsTheLevelThenRetryAndQuit() throws Exception {
		startToMenu();
		enterLevel("opt_diff_h");
		// Six lives means the first enemy, costing five, leaves 1, so the second costs more than
		// is left.
		GameScreen.lives = 6;
		int exitX = stat("exitTileX");
		int exitY = stat("exitTileY");
		int[][] grid = stat("grid");
		// The enemy is placed one tile left of the exit and given the exit tile, so it arrives
		// within the 3 s idle.
		GameScreen.enemyGroup.b(Enemy.obtain("enemy", exitX - 1, exitY, exitX, exitY, grid, 8));
		idle(3000);
		assertEquals(1, GameScreen.lives); // the big kind costs five
		GameScreen.enemyGroup.b(Enemy.obtain("enemy", exitX - 1, exitY, exitX, exitY, grid, 8));
		idle(3000);
		assertEquals(0, GameScreen.lives); // a cost above the lives left takes the last
		// This allows up to 100 half-second steps, 50 s of app time, for the state to leave 2.
		for (int i = 0; i < 100 && GameScreen.screenState == 2; i++) {
			idle(500);
		}
		assertEquals(6, GameScreen.screenState);
		assertEquals(0, GameScreen.lives);
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		// The 100 ms that TestMain.vibrate passes to the vibrator.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		// 40 × 10 = 400 is recorded in highScores[0][0].
		assertEquals(40 * 10, GameConstants.highScores[0][0]);
		idle(2600);
		assertEquals(13, GameScreen.screenState);
		// Lookups still use button list 6, as previousState keeps it.
		assertEquals(6, GameScreen.previousState);

		tap(button(6, "gf_retry"));
		assertEquals(2, GameScreen.screenState);
		// Retry resets lives to 20 and gold to 40. The first enemy appears only after about 16.1
		// s.
		assertEquals(20, GameScreen.lives);
		assertEquals(40, gold());
		assertEquals(0, GameScreen.enemyGroup.a().size());
		idle(16100);
		assertEquals(1, GameScreen.enemyGroup.a().size());

		// Setting lives to 0 directly reaches state 13 again without any enemy reaching the exit.
		GameScreen.lives = 0;
		idle(2600);
		assertEquals(13, GameScreen.screenState);
		tap(button(6, "gf_quit"));
		assertEquals(0, GameScreen.screenState);
	}
}

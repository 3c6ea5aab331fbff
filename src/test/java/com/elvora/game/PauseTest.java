/*
 * Works the pause menu (state 5), opened by a tap at (32, 448). go_back returns to play, and
 * go_restart rebuilds the level with its starting gold, an empty grid cell and no towers. go_help
 * opens help (state 9), and go_quit returns to the menu (state 0) with music track 1.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseTest extends PlayDriver {

	@Test
	public void pauseButtonMenuResumesRestartsHelpsAndQuits() throws Exception {
		startToMenu();
		enterLevel("opt_diff_l");
		int[][] grid = stat("grid");
		tapTile(2, 10);
		tapTool(0);
		assertEquals(40, gold());

		tap(32, 448);
		assertEquals(5, GameScreen.screenState);
		tap(button(5, "go_back"));
		assertEquals(2, GameScreen.screenState);

		tap(32, 448);
		assertEquals(5, GameScreen.screenState);

		tap(button(5, "go_restart"));
		assertEquals(2, GameScreen.screenState);
		// 60 is low difficulty's starting gold; the tower built above had cost 20 of it.
		assertEquals(60, gold());
		assertEquals(0, grid[10][2]);
		assertEquals(0, ((com.badlogic.gdx.a.a.d) stat("towerGroup")).a().size());

		tap(32, 448);
		tap(button(5, "go_help"));
		assertEquals(9, GameScreen.screenState);
		tap(button(9, "hlp_back"));
		enterLevel(null);
		assertEquals(2, GameScreen.screenState);
		tap(32, 448);
		tap(button(5, "go_quit"));
		assertEquals(0, GameScreen.screenState);
		assertEquals(1, GameAssets.currentMusic);
	}
}

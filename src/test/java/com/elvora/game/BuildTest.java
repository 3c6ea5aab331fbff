/*
 * Drives the build menu on the hard level. Each step taps a tile to open the tool choice, reads
 * which tools are marked, and then checks the grid, the tower list and the gold. tapTile takes
 * column then row, while grid is indexed [row][column], so tile (5, 10) is grid[10][5].
 */
package com.elvora.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class BuildTest extends PlayDriver {

	/**
	 * The elements of buildGroup's list are cast to ToolButton, and their disabled flags are
	 * returned in list order.
	 */
	private static boolean[] disabled() throws Exception {
		com.badlogic.gdx.a.a.d group = stat("buildGroup");
		List<?> tools = group.a();
		boolean[] marks = new boolean[tools.size()];
		for (int i = 0; i < marks.length; i++) {
			marks[i] = ((ToolButton) tools.get(i)).disabled;
		}
		return marks;
	}

	@Test
	public void freeTileMenuBuildsChargesAndRefusesBlockingOrMarkedTools() throws Exception {
		startToMenu();
		enterLevel("opt_diff_h");
		int[][] grid = stat("grid");
		com.badlogic.gdx.a.a.d group = stat("towerGroup");
		List<?> towers = group.a();
		assertEquals(40, gold());

		// A wall with one gap at (5, 10): a tower there would cut the spawn off, so it is refused.
		int[] column = new int[grid.length];
		for (int row = 0; row < grid.length; row++) {
			column[row] = grid[row][5];
			// Every row of column 5 becomes -1 except row 10, which becomes 0, leaving that tile
			// as the only gap.
			grid[row][5] = row == 10 ? 0 : -1;
		}
		tapTile(5, 10);
		assertTrue(GameScreen.buildVisible);
		// Tools 0 and 1 are not marked even though the tower at the gap is then refused, so a cut
		// path is caught when building, not shown in the marks.
		assertArrayEquals(new boolean[] {false, false, true, true, true}, disabled());
		tapTool(1);
		assertFalse(GameScreen.buildVisible);
		assertEquals(0, grid[10][5]);
		assertEquals(0, towers.size());
		assertEquals(40, gold());
		for (int row = 0; row < grid.length; row++) {
			grid[row][5] = column[row];
		}

		// A free grass tile: the tool builds the tower and charges its price from Tower.xml.
		tapTile(2, 10);
		tapTool(1);
		assertFalse(GameScreen.buildVisible);
		assertEquals(1, towers.size());
		assertEquals(1, ((Tower) towers.get(0)).towerType);
		assertEquals(-2, grid[10][2]);
		// The 40 starting gold minus tool 1's price of 35 leaves 5, and totalSpent records the 35.
		assertEquals(5, gold());
		assertEquals(35, GameScreen.totalSpent);

		// The road opens no menu.
		tapTile(4, 9);
		assertFalse(GameScreen.buildVisible);

		// Too dear now: the marked tool builds nothing and the tap closes the menu.
		tapTile(3, 10);
		// With 5 gold left, all five tools are marked.
		assertArrayEquals(new boolean[] {true, true, true, true, true}, disabled());
		tapTool(0);
		assertFalse(GameScreen.buildVisible);
		assertEquals(0, grid[10][3]);
		assertEquals(1, towers.size());
		assertEquals(5, gold());
	}
}

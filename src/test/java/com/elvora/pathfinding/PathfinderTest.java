/*
 * Checks routes from Pathfinder.findPath, which gives a Vector of Node steps with the goal first,
 * or null when the grid leaves no way.
 */
package com.elvora.pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class PathfinderTest {

	/** Rows are y, columns x; a wall at x 2 (map -1 and a tower -2) leaves one passage, a layer-2 cell (-3). */
	private final int[][] grid = {
		{0, 0, -1, 0, 0},
		{0, 0, -2, 0, 0},
		{0, 0, -1, 0, 0},
		{0, 0, -3, 0, 0},
	};

	@Test
	public void pathGoesAroundBlockedCellsThroughTheOnlyPassage() {
		Vector path = Pathfinder.create(grid, false).findPath(0, 0, 4, 0);
		assertNotNull(path);
		Node goal = (Node) path.get(0);
		assertEquals(4, goal.getX());
		assertEquals(0, goal.getY());
		// The path runs from the goal back to the start's neighbour, one orthogonal step at a time.
		int x = 0, y = 0;
		boolean passage = false;
		// Walking the list backwards goes outward from the start. Each Node is one orthogonal step
		// from the one before and never on a -1 or -2 cell.
		for (int i = path.size() - 1; i >= 0; i--) {
			Node node = (Node) path.get(i);
			assertEquals(1, Math.abs(node.getX() - x) + Math.abs(node.getY() - y));
			x = node.getX();
			y = node.getY();
			assertTrue(grid[y][x] == 0 || grid[y][x] == -3);
			// (2, 3) is the only open cell in column 2, so every route must pass it.
			passage |= x == 2 && y == 3;
		}
		assertTrue(passage);
	}

	@Test
	public void noPathWhenCutOffUnlessTerrainIsIgnored() {
		grid[3][2] = -2;
		// Closing (2, 3) with a tower leaves no route, while passing true still finds one across
		// the blocked column.
		assertNull(Pathfinder.create(grid, false).findPath(0, 0, 4, 0));
		assertNotNull(Pathfinder.create(grid, true).findPath(0, 0, 4, 0));
	}

	@Test
	public void aPathfinderSearchesItsOwnGridAfreshEachTime() {
		Pathfinder pathfinder = Pathfinder.create(grid, false);
		Pathfinder.create(new int[][] {{0}}, false);
		// The second create must not disturb the first, and the next assertion expects findPath to
		// see the grid edit made after create.
		assertNotNull(pathfinder.findPath(0, 0, 4, 0));
		grid[3][2] = -2;
		assertNull(pathfinder.findPath(0, 0, 4, 0));
	}

	@Test
	public void pathKeepsToTheRoadToItsEnd() {
		// Road cells (-3) cost -30 and others 0, so the cheapest way from (0, 0) to (3, 0) follows the road round.
		int[][] road = {
			{-3, 0, 0, 0, -3},
			{-3, 0, 0, -3, -3},
			{-3, -3, -3, -3, 0},
		};
		// Read backwards, the route goes down the left road, along the bottom and up at x 3 and 4
		// into the goal, rather than over the three plain cells on top.
		assertEquals("[3 0, 4 0, 4 1, 3 1, 3 2, 2 2, 1 2, 0 2, 0 1]",
				Pathfinder.create(road, false).findPath(0, 0, 3, 0).toString());
	}
}

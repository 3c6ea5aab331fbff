/*
 * Supplies the pathfinder's costs: ten times a cell's grid value, plus a Manhattan estimate that
 * weighs horizontal steps 11 and vertical steps 10.
 */
package com.elvora.pathfinding;

final class GridCostFunction implements CostFunction {
	
	private final Pathfinder pathfinder;

	GridCostFunction(Pathfinder pathfinder) {
		this.pathfinder = pathfinder;
	}

	@Override
	public final int movementCost(int x, int y) {
		// The grid is indexed row first, so y selects the row.
		return pathfinder.grid[y][x] * 10;
	}
	
    // Weighted Manhattan distance
	@Override
	public final int heuristicCost(int x1, int y1, int x2, int y2) {
		// From (0,0) to (3,2) this gives 3*11 + 2*10 = 53.
		return Math.abs(x1 - x2) * 11 + Math.abs(y1 - y2) * 10; 
	}
}

package com.elvora.pathfinding;

/**
 * Cost function used by the pathfinder for movement and heuristic costs.
 */
public interface CostFunction {

    /** Returns the cost of moving onto the given cell.
     * 
     * @param x the x-coordinate we are measuring.
     * @param y the y-coordinate we are measuring.
     * @return the movement cost of the cell
     */
    public int movementCost(int x, int y);

    /**
     * Returns the estimated cost of reaching the goal position from the
     * start position.
     * 
     * @param x1 the x-coordinate for start position.
     * @param y1 the y-coordinate for start position.
     * @param x2 the x-coordinate for goal position.
     * @param y2 the y-coordinate for goal position.
     * @return the estimated cost
     */
    public int heuristicCost(int x1, int y1, int x2, int y2);

}

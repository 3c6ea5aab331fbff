package com.elvora.pathfinding;

/** 
 * A cell visited by the pathfinder. Its fields are shared with the
 * pathfinder of this package.
 */
public final class Node {
	/**
	 * Start cost plus estimate, filled in by the pathfinder; stays 0 until then.
	 */
	int totalCost;
		
	/** The cost from the starting node (sum of movement cost).*/
	int startCost;
	
	/** The estimated cost of the node from the desired goal. */
	int estimate;
		
	/** The node to which this node is linked to. */
	Node parent;

	/** This is the enclosing pathfinder, needed for its cost function
     * and its grid.
     */
	Pathfinder pathfinder;
	
	/** The current node (x,y) coordinate. */
	int x, y;
	
	/** The goal (x,y) coordinate for the path being calculated. */
	int goalX, goalY;
	
	/** The only Node constructor. Notice that it needs to be associated to
     * a pathfinder in order to take advantage of it's terrain grid.
     */
	public Node(Pathfinder owner, int x, int y, int goalX, int goalY) {
		// The owner supplies grid and flags to isWalkable, so it must not be null.
		this.pathfinder = owner;
		this.x = x;
		this.y = y;
		this.goalX = goalX;
		this.goalY = goalY;
	}

    /** @return the x-component of the node. */
	public final int getX() {
		return x;
	}
	
    /** @return the y-component of the node. */
	public final int getY() {
		return y;
	}

    /** @return the total cost (start cost + estimated cost) of the node. */
	public final int getTotalCost() {
		return totalCost;
	}

    /** This function will tell us whether the touched tile is accesible or not. */
    public final boolean isWalkable() {    
    	// Indexes grid[y][x], so x and y must lie inside the grid unless terrain is ignored.
    	return pathfinder.ignoreTerrain? true : pathfinder.grid[y][x] == 0 ||
    	                                      pathfinder.grid[y][x] == -3;
	}
    
	@Override
	public final String toString() {
		return x + " " + y;
	}
}

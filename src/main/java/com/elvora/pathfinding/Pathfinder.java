package com.elvora.pathfinding;

import java.util.Iterator;
import java.util.Vector;

/**
 * <p>A* search over a grid of terrain values, moving between the four
 * neighbours of each cell.</p>
 *
 * @see Node
 */
public final class Pathfinder {

    /** The most recently created pathfinder. */
    static Pathfinder instance;

    /** The terrain grid (0 and -3 are walkable, other values block). */
    int[][] grid;

    /** If set, every cell is walkable. */
    boolean ignoreTerrain;

    /** Nodes waiting to be expanded. */
    private Vector openList = new Vector();

    /** Explored nodes (we don't want to re-try an expanded node). */
    private Vector closedList = new Vector();

    /** Cost function used for movement and heuristic costs. */
    CostFunction costFunction;

    private int goalX, goalY;

    /** The starting node of the search. */
    private Node startNode;

    /** The destination; the path follows its parent links. */
    private Node goalNode;

    /**
     * Neighbour generation mode; only 0 (four neighbours) generates
     * neighbours.
     */
    private int expandMode = 0;

    /** Prevent direct creation of the pathfinder object. */
    private Pathfinder() {
        // Default grid of 9 rows by 13 columns; -1 cells block.
        grid = new int[][] {
            {0, 0, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, -1, -1, 0, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, -1, 0, -1, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        };
        ignoreTerrain = false;
    }

    /**
     * Creates a new pathfinder, stores it as the current instance and
     * returns it. A null terrain keeps the default grid.
     */
    public static Pathfinder create(int[][] terrain, boolean ignoreMap) {
        // Each call replaces the static instance.
        instance = new Pathfinder();

        instance.ignoreTerrain = ignoreMap;
        if (terrain != null) {
            // The array is stored as given, so later changes to it affect this pathfinder.
            instance.grid = terrain;
        }

        // always the grid cost function
        instance.costFunction = new GridCostFunction(instance);

        return instance;
    }

    /** 
     * Check if the argument node is in the CLOSED list.
     * Used to check if it has already been expanded before. 
     */
    private boolean isInClosed(Node n) {
        boolean found = false;
        for (Iterator it = closedList.iterator(); it.hasNext();) {
            Node closedNode = (Node)it.next();
            // Matched by coordinates, since every expansion creates new Node objects.
            if (n.getX() == closedNode.getX() && n.getY() == closedNode.getY()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean isInOpen(Node n) {
        boolean found = false;
        for (Iterator it = openList.iterator(); it.hasNext();) {
            Node o = (Node)it.next();
            if (n.getX() == o.getX() && n.getY() == o.getY()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /** main pathfinding function; returns the path from the goal backwards, or null */
    public final Vector findPath(int startX, int startY, int endX, int endY) {
        goalX = endX;
        goalY = endY;

        Vector finalPath = new Vector();

        startNode = new Node(this, startX, startY, endX, endY);

        openList.clear();
        closedList.clear();
        goalNode = null;
        openList.add(startNode);

        while (openList.size() > 0) {
            // pick the best route (smallest F value)
            Node n = (Node)openList.elementAt(0);
            // Linear scan; on equal total cost the earliest node in the open list wins.
            for (Iterator it = openList.iterator(); it.hasNext();) {
                Node nn = (Node)it.next();
                if (nn.getTotalCost() < n.getTotalCost()) {
                    n = nn;
                }
            }

            // move it from the OPEN to CLOSED list
            openList.remove(n);
            // Moved to closed before the goal test, so the goal node also ends up closed.
            closedList.add(n);

            // exit when the goal is reached
            boolean _found = (n.getX() == goalX && n.getY() == goalY);
            if (_found) {
                goalNode = n;
                break;
            }

            // determine neighbourhood
            Vector adjacent = null;
            if (expandMode == 0) {
                adjacent = new Vector();
                int x = n.getX();
                int y = n.getY();
                // Bounds are checked against grid.length and grid[0].length, so every row must be
                // at least as long as the first.
                if (y - 1 >= 0) { // there can be one at the top
                    Node neighbour = new Node(this, x, y - 1, goalX, goalY);
                    if (neighbour.isWalkable()) {
                        adjacent.add(neighbour);
                    }
                }
                // there can be one at the bottom
                if (y + 1 < grid.length) {
                    Node neighbour = new Node(this, x, y + 1, goalX, goalY);
                    if (neighbour.isWalkable()) {
                        adjacent.add(neighbour);
                    }
                }
                // there can be one at the left
                if (x - 1 >= 0) {
                    Node neighbour = new Node(this, x - 1, y, goalX, goalY);
                    if (neighbour.isWalkable()) {
                        adjacent.add(neighbour);
                    }
                }
                // there can be one at the right
                if (x + 1 < grid[0].length) {
                    Node neighbour = new Node(this, x + 1, y, goalX, goalY);
                    if (neighbour.isWalkable()) {
                        adjacent.add(neighbour);
                    }
                }
            }

            // Fill in the path costs for all children.
            for (Iterator it = adjacent.iterator(); it.hasNext();) {
                Node s = (Node)it.next();
                s.startCost = n.startCost
                              + s.pathfinder.costFunction.movementCost(s.x, s.y);
                s.estimate  = s.pathfinder.costFunction.heuristicCost(s.x, s.y, s.goalX, s.goalY);
                s.totalCost = s.startCost + s.estimate;

                // consider on OPEN and have a better total cost
                if (isInOpen(s)) {
                    int costFromStart = n.startCost + costFunction.movementCost(s.x, s.y);
                    for (Iterator ot = openList.iterator(); ot.hasNext();) {
                        Node o = (Node)ot.next();
                        if (o.x == s.x && o.y == s.y && costFromStart < o.startCost) {
                            o.startCost = costFromStart;
                            o.totalCost = costFromStart + o.estimate;
                            o.parent = n;
                        }
                    }
                } else if (!isInClosed(s)) {
                    // Coordinates seen for the first time get n as parent and are queued; closed
                    // coordinates are dropped.
                    s.parent = n;
                    openList.add(s);
                }
            }
        }

        // no path available
        if (goalNode == null) {
            System.out.println("cannot find the path....");
            // Null means the open list emptied without reaching the goal.
            return null;
        }

        // construct the path
        finalPath.add(goalNode);
        // The path runs from goal back toward start and omits the start node: for A to B to C it
        // holds [C, B]. If start equals goal it holds only that node.
        for (Node childPtr = goalNode;
                childPtr.parent != null
                && childPtr.parent != startNode;
                childPtr = childPtr.parent) {
            finalPath.add(childPtr.parent);
        }
        return finalPath;
    }
}

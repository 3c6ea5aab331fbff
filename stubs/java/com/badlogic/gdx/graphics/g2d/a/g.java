// Stand-in for the game engine: tiled map layer, only the members this project calls.
package com.badlogic.gdx.graphics.g2d.a;

public final class g {
    /** Tile gids as [row][column], row 0 at the top; 0 is no tile. */
    public int[][] b;
}

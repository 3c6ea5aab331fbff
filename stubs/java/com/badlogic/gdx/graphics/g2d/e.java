// Stand-in for the game engine: texture region, only the members this project calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.k;

public final class e {
    final k texture;
    final int x, y, width, height;
    boolean flipX, flipY;

    /** A rectangle of the texture (pixels, y down from the image's top). */
    public e(k texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The whole texture. */
    public e(k texture) { this(texture, 0, 0, texture.b(), texture.c()); }

    /** width */
    public int b() { return width; }

    /** height */
    public int c() { return height; }

    /** Toggles the flips. */
    public void a(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    /** Cuts the texture into a grid: [texture height / tileHeight][texture width / tileWidth]. */
    public static e[][] split(k texture, int tileWidth, int tileHeight) {
        int rows = texture.c() / tileHeight, cols = texture.b() / tileWidth;
        e[][] grid = new e[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                grid[r][c] = new e(texture, c * tileWidth, r * tileHeight, tileWidth, tileHeight);
        return grid;
    }
}

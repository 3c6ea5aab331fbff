// Stand-in for the game engine: tiled map, only the members this project calls.
package com.badlogic.gdx.graphics.g2d.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class f {
    /** Tile layers in file order. */
    public final List<g> a = new ArrayList<>();
    /** Map properties. */
    public final Map<String, String> d = new HashMap<>();
    /** Width and height in tiles; tile width and height in pixels. */
    public int g, h, i, j;
    /** The tileset: its image file name (in the map's folder) and first gid. */
    String image;
    /**
     * One tileset only; libGDX's TiledMap can hold several.
     */
    int firstGid = 1;
}

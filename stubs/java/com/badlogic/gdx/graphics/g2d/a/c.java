// Stand-in for the game engine: tile map renderer, draws the chosen layers' tiles that the camera sees, only the members this project calls.
package com.badlogic.gdx.graphics.g2d.a;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.h;
import com.badlogic.gdx.graphics.k;

public final class c {
    private final f map;
    private final i atlas;
    private final l batch = new l((byte) 0);

    public c(f map, i atlas) {
        this.map = map;
        this.atlas = atlas;
    }

    /** Draws the layers (indexes into the map's layer list) inside the camera's view. */
    public void a(h camera, int[] layers) {
        k texture = atlas.texture;
        if (texture == null) return;
        int tw = map.i, th = map.j, cols = texture.b() / tw, count = cols * (texture.c() / th);
        int c0 = Math.max(0, (int) Math.floor((camera.a.a - camera.j_2 / 2) / tw));
        int c1 = Math.min(map.g - 1, (int) Math.floor((camera.a.a + camera.j_2 / 2) / tw));
        int y0 = Math.max(0, (int) Math.floor((camera.a.b - camera.k / 2) / th));
        int y1 = Math.min(map.h - 1, (int) Math.floor((camera.a.b + camera.k / 2) / th));
        batch.camera = camera;
        batch.a();
        for (int index : layers) {
            int[][] tiles = map.a.get(index).b;
            for (int y = y0; y <= y1; y++) {
                int[] row = tiles[map.h - 1 - y];
                for (int x = c0; x <= c1; x++) {
                    int tile = row[x] - map.firstGid;
                    // Only gids of this one tileset image are drawn; libGDX's renderer finds each
                    // cell's tile in any of the map's tilesets and applies its flips.
                    if (row[x] == 0 || tile < 0 || tile >= count) continue;
                    batch.a(texture, x * tw, y * th, tile % cols * tw, tile / cols * th, tw, th);
                }
            }
        }
        batch.b();
    }
}

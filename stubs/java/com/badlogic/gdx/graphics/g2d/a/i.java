// Stand-in for the game engine: tile atlas, the tileset image the map names, loaded from the given folder, only the members this project calls.
package com.badlogic.gdx.graphics.g2d.a;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.k;

public final class i {
    final f map;
    final k texture;

    public i(f map, FileHandle dir) {
        this.map = map;
        this.texture = map.image == null ? null : new k(dir.child(map.image), (byte) 0);
    }
}

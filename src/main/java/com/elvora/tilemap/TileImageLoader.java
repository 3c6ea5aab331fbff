package com.elvora.tilemap;

import com.badlogic.gdx.graphics.k;

/**
 * <p>This interface encapsulates the strategy used to load the tile
 * images of a map.
 */

public interface TileImageLoader {
    
    /**
     * <p>Loads the images of one tile group of a map.
     * 
     * @param tileImageGroupPath the path of the map file being loaded.
     * @param imageGroup the index of the tile group.
     *  
     * @return an array of images representing the tile image group.
     */
    public k[] loadTiles(String tileImageGroupPath, int imageGroup);

}

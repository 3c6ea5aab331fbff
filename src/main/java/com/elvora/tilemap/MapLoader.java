package com.elvora.tilemap;

import com.badlogic.gdx.j;

import java.io.DataInputStream;

import lombok.SneakyThrows;

/**
 * This class can be used to create a new map from the map data
 * specified in the map file.
 */

public final class MapLoader {

    /** 
     * This method creates a map from the map data available in the 
     * specified map file using the specified image loader which should 
     * take care of loading the tiles used in the map. 
     * 
     * @param mapFilePath the path of the map data file.
     * @param tileImageLoader the implementation of the tile image loader 
     * strategy to be used to load the tiles that compose the map. 
     * 
     * @return the loaded map
     */
    @SneakyThrows
    public static MapData loadMap(String mapFilePath, 
            TileImageLoader tileImageLoader) {
        // The image loader is checked before the file is opened, so a null loader fails without
        // opening a stream.
        if (tileImageLoader == null) {
            throw new IllegalArgumentException("Image Loader cannot be null");
        }
        MapData map = new MapData();
        // first, create the file input stream
        DataInputStream dataInputStream = new DataInputStream(
                j.e.b(mapFilePath).b());
        // Sections are read strictly in file order: header, rows, row frames, cells, tiles,
        // sprites, animations, overlays, effects, tile indices. Reordering any read shifts every
        // later section.
        try {
            // skip a header short
            dataInputStream.readShort();
            
            // skip a header string
            dataInputStream.readUTF();
            
            // row bounds
            byte nRows = dataInputStream.readByte();
            // The row count is a signed byte, so at most 127 rows; a negative count throws
            // NegativeArraySizeException. Each row keeps two shorts: its first and last index into
            // rowFrames.
            short[] rowBounds = new short[nRows << 1];
            for (int i = 0; i < nRows; i++) {
                rowBounds[i * 2] = dataInputStream.readShort();
                rowBounds[i * 2 + 1] = dataInputStream.readShort();
            }
            
            // row frames
            short nRowFrames = dataInputStream.readShort();
            short[] rowFrames = new short[nRowFrames * 4];
            for (int i = 0; i < nRowFrames; i++) {
                rowFrames[i * 4] = dataInputStream.readShort();
                // The second slot is read as a signed byte, so stored values 128-255 come back
                // negative.
                rowFrames[i * 4 + 1] = dataInputStream.readByte();
                rowFrames[i * 4 + 2] = dataInputStream.readShort();
                rowFrames[i * 4 + 3] = dataInputStream.readShort();
            }        
            
            // cells
            int numCells = dataInputStream.readShort();
            int nCellRanges = dataInputStream.readShort();
            short[] cellRanges = new short[nCellRanges << 1];
            // numCells is used as a length in shorts, so it must be at least four times the total
            // cell count of all ranges.
            short[] frameCells = new short[numCells];
            // index of next (short[]) in frameCells to write
            short si = 0; 
            for (int i = 0; i < nCellRanges; i++) {
                cellRanges[2 * i] = si;
                int count = dataInputStream.readShort();
                for (int c = 0; c < count; c++) {
                    frameCells[si++] = dataInputStream.readShort();
                    frameCells[si++] = dataInputStream.readShort();
                    frameCells[si++] = dataInputStream.readShort();
                    frameCells[si++] = dataInputStream.readByte();
                }
                // Ranges store inclusive short indices: a first range of 2 cells gives [0, 7]; an
                // empty range gives an end one below its start.
                cellRanges[2 * i + 1] = (short)(si - 1);
            }            
            
            // tiles
            short nTiles = dataInputStream.readShort();
            int nTileGroups = dataInputStream.readByte();
            short[] cellData = new short[nTiles << 2];
            short[] groupCellStart = new short[nTileGroups];
            // groupCellStart counts cells, not shorts: groups of 3 and 5 cells start at 0 and 3.
            short currentGroupCellStart = 0;
            si = 0;
            for (int i = 0; i < nTileGroups; i++) {
                groupCellStart[i] = currentGroupCellStart;
                // read the number of cells for this tile group and 
                // add it to the current row cellstart to calculate the
                // next starting value
                int count = dataInputStream.readShort();
                for (int c = 0; c < count; c++) {
                    cellData[si++] = dataInputStream.readShort();
                    cellData[si++] = dataInputStream.readShort();
                    cellData[si++] = dataInputStream.readShort();
                    cellData[si++] = dataInputStream.readShort();
                }
                currentGroupCellStart += count;
                // Load and add the group tile images
                map.tileImages.addElement(tileImageLoader.
                        loadTiles(mapFilePath, i));
            }                   
            
            // sprites, set 5 values for each sprite
            int nbSprites = dataInputStream.readShort();
            int[] sprites = new int[nbSprites * 5];
            for (int i = 0; i < nbSprites; i++) {
                sprites[i * 5] = dataInputStream.readShort();
                sprites[i * 5 + 1] = dataInputStream.readShort();
                sprites[i * 5 + 2] = dataInputStream.readShort();
                sprites[i * 5 + 3] = dataInputStream.readShort();
                sprites[i * 5 + 4] = dataInputStream.readInt();
            }
            
            // animations
            int nbAnimations = dataInputStream.readShort();
            int[] animations = new int[nbAnimations * 3];
            for (int i = 0; i < nbAnimations; i++) {
                animations[i * 3] = dataInputStream.readShort();
                animations[i * 3 + 1] = dataInputStream.readShort();
                animations[i * 3 + 2] = dataInputStream.readInt();
            }
            
            // overlays
            int nbOverlays = dataInputStream.readShort();
            int[] overlays = new int[nbOverlays * 3];
            for (int i = 0; i < nbOverlays; i++) {
                overlays[i * 3] = dataInputStream.readShort();
                overlays[i * 3 + 1] = dataInputStream.readShort();
                overlays[i * 3 + 2] = dataInputStream.readInt();
            }

            // effects
            int nbEffects = dataInputStream.readShort();
            int[] effects = new int[nbEffects * 5];
            for (int i = 0; i < nbEffects; i++) {
                effects[i * 5] = dataInputStream.readShort();
                effects[i * 5 + 1] = dataInputStream.readShort();
                effects[i * 5 + 2] = dataInputStream.readShort();
                effects[i * 5 + 3] = dataInputStream.readShort();
                effects[i * 5 + 4] = dataInputStream.readInt();
            }

            
            // tile indices
            short nbindices = dataInputStream.readShort();
            short[] tileIndices = new short[nbindices << 1];
            for (int i = 0; i < nbindices; i++) {
                tileIndices[i * 2] = dataInputStream.readShort();
                tileIndices[i * 2 + 1] = dataInputStream.readShort();
            }   
            // Fields are assigned only after every section was read; on any exception the map is
            // not returned.
            map.rowBounds = rowBounds;
            map.rowFrames = rowFrames;
            map.cellRanges = cellRanges;
            map.frameCells = frameCells;
            map.cellData = cellData;
            map.sprites = sprites;
            map.animations = animations;
            map.overlays = overlays;
            map.effects = effects;
            map.tileIndices = tileIndices;
            map.groupCellStart = groupCellStart;
            // need to close the stream when finished
        } catch (Exception e) {
            // The exception is rethrown unchanged; @SneakyThrows lets checked IOExceptions, such
            // as EOFException on a truncated file, propagate without a throws clause.
            throw e;
        } finally {
            dataInputStream.close();
        }
        return map;
    }

}

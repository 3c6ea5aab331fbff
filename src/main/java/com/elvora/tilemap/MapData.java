package com.elvora.tilemap;

import java.util.Vector;

/**
 * <code>MapData</code> holds the data of a map as read by the
 * <code>MapLoader</code> class.
 * 
 * <p>
 * Your applications should not need to instantiate this class but instead 
 * use the <code>MapLoader</code> class to load available maps.
 *    
 * @see  MapLoader
 */
public final class MapData {   
    /** If set, <c>TileRenderer</c> draws tiles from per-orientation image arrays. */
    boolean drawDirect = false; 

    /**  
     * First and last index into the row frames for each row.
     * 2 shorts per row.
     */
    public short[]  rowBounds; 

    /**
     * Frames of the rows, each frame is defined by 4 shorts, the first
     * being the cell range index and the second the frame limit.
     */
    public short[]  rowFrames; 

    /** First index, last index */
    short[]        cellRanges;  

    /** 
     * Cells, 4 shorts each: cell data index, x, y, flags.
     * Flags: bit 0 is clear for tiles; for tiles bits 1-2 are the
     * orientation and bits 3-7 the tile group.
     */
    public short[]  frameCells;   

    /** each is 4 shorts: img x, img y, width, height */
    public short[]  cellData; 

    /**
     * Stores a list of sprite data. Each sprite has 5 values.
     */
    public int[]    sprites ; 

    /** 3 values per animation */
    public int[]    animations ;

    /** 3 values per overlay */
    public int[]    overlays ;
    
    /** 5 values per effect */
    public int[]    effects ;

    /** index in cellData of the first cell of each tile group */
    public short[]  groupCellStart; 

    /** pairs of shorts per tile index */
    public short[]  tileIndices ; 
    
    /** k's of each tile group, as returned by the tile image loader */
    public Vector  tileImages  = new Vector (); 

    /** 
     * Since this class is only instantiated by the <code>MapLoader</code>,
     * it's protected scope will allow only it to create new instances of 
     * this class.
     */
    protected MapData() {
        // protected constructor
    }
}

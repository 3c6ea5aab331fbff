package com.elvora.tilemap;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.k;

/**
 * TileRenderer
 *  (row)
 *     |
 *     +--(column)
 *           |
 *           +--(cell)
 *
 */
public abstract class TileRenderer {

    /**
     * Must be set with setMapData before setRow, setColumn, draw or advance; each of them reads
     * it.
     */
    private MapData mapData;

    protected abstract int getOffsetX();

    protected abstract int getOffsetY();

    // Current row
    private int row;

    // Number of columns in the present row
    private int columnCount;

    // Column to wrap to after the last one; negative stops advancing
    private int wrapColumn;

    // The current column
    private int column;

    // Cell range of the present column
    private int cellRange;

    // Frames shown so far of the current column
    private int frame;

    private int[] scratch = new int[4];

    // Cell kinds: even values are tiles, odd values other elements
    private final byte kindTile;
    private final byte kindTileFlipX;
    private final byte kindTileFlipY;
    private final byte kindSprite;
    private final byte kindSpriteAlt;
    private final byte kindAnimation;
    private final byte kindOverlay;
    private final byte kindOverlayAlt;
    private final byte kindEffect;
    private final byte kindEffectAlt;
    private final byte kindReserved;

    public TileRenderer() {
        kindTile = 0;
        kindTileFlipX = 2;
        kindTileFlipY = 4;
        kindSprite = 1;
        kindSpriteAlt = 3;
        kindAnimation = 5;
        kindOverlay = 7;
        kindOverlayAlt = 9;
        kindEffect = 11;
        kindEffectAlt = 13;
        kindReserved = 15;
    }

    public final void setRow(int newRow) {
        row = newRow;
        int index = row << 1;
        // The row's column count is last minus first plus one: bounds 4 and 9 give 6 columns.
        columnCount = mapData.rowBounds[index + 1] - mapData.rowBounds[index] + 1;
        setColumn(0);
    }

    public final void draw(l batch) {
        // Range of cells belonging to the current column
        int cellPos = mapData.cellRanges[cellRange << 1];
        // cellPos and end are short indices into frameCells; end is inclusive, so the last
        // cell, starting at end - 3, is still drawn. An empty range draws nothing.
        int end = mapData.cellRanges[(cellRange << 1) + 1];
        byte kind;

        // While there's cells left to draw
        while (cellPos < end) {
            short dataIndex = mapData.frameCells[cellPos++];
            short cellX = mapData.frameCells[cellPos++];
            short cellY = mapData.frameCells[cellPos++];

            //  Kind: even values are tiles (bits 3-7 tile group, bits 1-2
            //  orientation); 1/3 sprites, 5 animations, 7/9 overlays,
            //  11/13 effects
            kind = (byte) mapData.frameCells[cellPos++];
            if ((kind & 0x1) == 0) {
                // Bits 3-7 give the group and bits 1-2 the orientation: kind 26 gives group 3,
                // orientation 1.
                byte group = (byte) ((kind & 0xf8) >> 3);
                byte orientation = (byte) ((kind & 0x7) >> 1);

                // Source rectangle of the cell in the tile group image
                int baseOffset = dataIndex * 4;
                int srcX = mapData.cellData[baseOffset++];
                int srcY = mapData.cellData[baseOffset++];
                int width = mapData.cellData[baseOffset++];
                int height = mapData.cellData[baseOffset];

                if (mapData.drawDirect) {
                    // Here each group holds a 2D array indexed by the cell's position within its
                    // group and the orientation: with groupCellStart 3 and dataIndex 5, row 2 is
                    // used.
                    k[][] tileImages = (k[][]) mapData.tileImages.elementAt(group);
                    k tile = tileImages[dataIndex - mapData.groupCellStart[group]
                            ][orientation];
                    batch.a(tile, cellX + getOffsetX(), cellY + getOffsetY());
                } else {
                    k[] images = (k[]) mapData.tileImages.elementAt(group);
                    int xOffset = cellX + getOffsetX();
                    // For cellY 10, height 16 and offset 100 the y position is 74.
                    int yOffset = getOffsetY() + (-height - cellY);
                    boolean flipHoriz = false;
                    boolean flipVert = false;
                    
                    // Orientation 1 flips horizontally, 2 vertically; 0 and 3 draw unflipped.
                    if (orientation == 1) {
                        flipHoriz = true;
                        flipVert = false;
                    } else if (orientation == 2) {
                        flipHoriz = false;
                        flipVert = true;
                    }

                    // Only the first image of the group is used, cut by the source rectangle from
                    // cellData.
                    if (images[0] != null) {
                        batch.a(images[0], xOffset, yOffset, width, height, srcX, srcY, width, height, flipHoriz, flipVert);
                    }
                }
            } else if (kind == kindAnimation) { // animations
                // Non-tile kinds hand the last int of their record to the batch as a float; 15 and
                // other odd kinds draw nothing.
                batch.a((float) mapData.animations[(dataIndex * 3) + 2]);
            } else if (kind == kindSprite || kind == kindSpriteAlt) { // sprites
                batch.a((float) mapData.sprites[(dataIndex * 5) + 4]);
            } else if (kind == kindOverlay || kind == kindOverlayAlt) { // overlays
                batch.a((float) mapData.overlays[(dataIndex * 3) + 2]);
            } else if (kind == kindEffect || kind == kindEffectAlt) { // effects
                batch.a((float) mapData.effects[(dataIndex * 5) + 4]);
            }
        }
    }

    public final void setMapData(MapData mapData) {
        this.mapData = mapData;
    }

    public final void setColumn(int newColumn) {
        column = newColumn;
        frame = 0;
        // The row's first frame index plus the column selects a four-short record whose first
        // short is the cellRanges index.
        int index = mapData.rowBounds[row << 1] + newColumn;
        cellRange = mapData.rowFrames[index << 2];
    }

    public final int getRow() {
        return row;
    }

    // Switch to the next column, or the next frame within the column
    public final void advance() {
        int ix = mapData.rowBounds[row << 1] + column;

        // The second slot of the frame record is the limit; frames run from 0 up to and including
        // it.
        if (frame < mapData.rowFrames[(ix << 2) + 1]) {
            // Advance to next frame in this column
            frame++;
        } else if (column < columnCount - 1 || wrapColumn >= 0) {
            // Go to the next column
            if (column >= columnCount - 1) {
                // Set one below wrapColumn so setColumn(column + 1) lands on it. With a negative
                // wrapColumn the last column's last frame stays put.
                column = wrapColumn - 1; // Wraparound
            }
            setColumn(column + 1);
        }
    }

}

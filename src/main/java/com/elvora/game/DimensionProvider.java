/*
 * Feeds the tile renderer offsets from GameScreen.labelX and labelY, read on each call.
 */
package com.elvora.game;

import com.elvora.tilemap.TileRenderer;

final class DimensionProvider extends TileRenderer {

	@Override
	protected final int getOffsetX() {
		return GameScreen.labelX;
	}

	@Override
	protected final int getOffsetY() {
		return GameScreen.labelY;
	}

}

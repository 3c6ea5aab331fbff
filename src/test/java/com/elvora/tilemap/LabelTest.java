/*
 * Renders label rows through TileRenderer onto an 800 × 480 Robolectric bitmap and checks the draw
 * record that Robolectric appends to that bitmap's description. Because the record accumulates,
 * each draw's text is cut from the length noted just before it.
 */
package com.elvora.tilemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.badlogic.gdx.AssetFiles;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.j;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.n;
import com.elvora.game.GameAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * mdpi makes one dp one pixel, so the 800 × 480 dp screen matches the 800 × 480 px frame bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LabelTest {

	@Test
	public void everyRowOfTheEnglishLabelsDrawsItsOwnCell() {
		Context context = RuntimeEnvironment.getApplication();
		j.e = new AssetFiles(context.getAssets());
		j.b = new Screen(new View(context));
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		// Outside AndroidApplication's frame loop nothing sets the canvas, so the test installs
		// one on its own bitmap.
		j.b.canvas = new Canvas(frame);
		MapData labels = GameAssets.getAnu(1);
		assertNotNull(labels);
		TileRenderer label = new TileRenderer() {
			protected int getOffsetX() { return 100; }
			protected int getOffsetY() { return 200; }
		};
		label.setMapData(labels);
		// Naming texture 39's bitmap en.png makes each draw from it appear as "en.png at …" in the
		// record, which is the form the pattern below expects.
		shadowOf(GameAssets.getTexture(39).bitmap).setDescription("en.png");
		l batch = new l((byte) 0);
		for (int row = 0; row < 27; row++) {
			int before = shadowOf(frame).getDescription().length();
			label.setRow(row);
			batch.a();
			label.draw(batch);
			batch.b();
			String drawn = shadowOf(frame).getDescription().substring(before);
			// One cell a row, from the English image, at rows of 32 px in two columns of 256 px.
			int x = row % 2 * 256, y = row / 2 * 32;
			// The message puts the row number before the recorded text, so a failure shows which
			// row drew what; (?s) lets the surrounding whitespace take line breaks.
			assertTrue(row + drawn, drawn.matches("(?s)\\s*en\\.png at \\(0\\.0,0\\.0\\) with height=32\\.0 and width=\\d+\\.0 taken from Rect\\("
					+ x + ", " + y + " - \\d+, " + (y + 32) + "\\)\\s*"));
		}
	}

	@Test
	public void eachColumnShowsForItsWholeFrameRange() {
		j.b = new Screen(new View(RuntimeEnvironment.getApplication()));
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		j.b.canvas = new Canvas(frame);
		// One row of two columns, each with frames 0 and 1; column c draws the cell cut at x 8c.
		MapData map = new MapData();
		map.rowBounds = new short[] {0, 1};
		map.rowFrames = new short[] {0, 1, 0, 0, 1, 1, 0, 0};
		map.cellRanges = new short[] {0, 3, 4, 7};
		map.frameCells = new short[] {0, 0, 0, 0, 1, 0, 0, 0};
		map.cellData = new short[] {0, 0, 8, 8, 8, 0, 8, 8};
		map.tileImages.add(new k[] {new k(new m(16, 8, n.RGBA8888), (byte) 0)});
		TileRenderer ticker = new TileRenderer() {
			protected int getOffsetX() { return 0; }
			protected int getOffsetY() { return 0; }
		};
		ticker.setMapData(map);
		ticker.setRow(0);
		l batch = new l((byte) 0);
		String columns = "";
		for (int tick = 0; tick < 7; tick++) {
			int before = shadowOf(frame).getDescription().length();
			batch.a();
			ticker.draw(batch);
			batch.b();
			// Adds one digit per tick: 1 when column 1's cell (source x 8) was drawn, else 0.
			columns += shadowOf(frame).getDescription().substring(before).contains("Rect(8, 0") ? 1 : 0;
			ticker.advance();
		}
		// Column 0 shows at ticks 0, 1, 4 and 5 and column 1 at ticks 2, 3 and 6. Each column
		// holds for its two frames, and the pair repeats every four ticks.
		assertEquals("0011001", columns);
	}
}

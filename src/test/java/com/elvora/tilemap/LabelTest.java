package com.elvora.tilemap;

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
import com.elvora.game.GameAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LabelTest {

	@Test
	public void everyRowOfTheEnglishLabelsDrawsItsOwnCell() {
		Context context = RuntimeEnvironment.getApplication();
		j.e = new AssetFiles(context.getAssets());
		j.b = new Screen(new View(context));
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		j.b.canvas = new Canvas(frame);
		MapData labels = GameAssets.getAnu(1);
		assertNotNull(labels);
		TileRenderer label = new TileRenderer() {
			protected int getOffsetX() { return 100; }
			protected int getOffsetY() { return 200; }
		};
		label.setMapData(labels);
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
			assertTrue(row + drawn, drawn.matches("(?s)\\s*en\\.png at \\(0\\.0,0\\.0\\) with height=32\\.0 and width=\\d+\\.0 taken from Rect\\("
					+ x + ", " + y + " - \\d+, " + (y + 32) + "\\)\\s*"));
		}
	}
}

// Stand-in for the game engine: bitmap font, text drawn with a Paint, only the members this project calls.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Color;
import android.graphics.Paint;

public final class g {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scaleX = 1, scaleY = 1;

    public g() {
        paint.setColor(Color.WHITE);
        // Text uses a system typeface at size 15, not the glyph pages a libGDX BitmapFont loads.
        paint.setTextSize(15);
    }

    /** (no setting to keep) */
    public void a() {}

    /** Sets the scale. */
    public void a(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    /** Sets the colour. */
    public void a(com.badlogic.gdx.graphics.l color) {
        paint.setColor(Color.argb(color.e, color.b, color.c, color.d));
    }

    /** (no setting to keep) */
    public void b() {}

    /** (no cached text to clear) */
    public void a(String text, int start) {}

    /** Draws the text with its top at y. */
    public void a(l batch, String text, float x, float y) {
        batch.text(text, x, y, paint, scaleX, scaleY);
    }
}

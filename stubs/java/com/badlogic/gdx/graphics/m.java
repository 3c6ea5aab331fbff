// Stand-in for the game engine: pixmap, a Bitmap filled with its colour, only the members this project calls.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class m {
    final Bitmap bitmap;
    private int color = Color.WHITE;

    public m(int width, int height, n format) {
        // Format ignored, always ARGB_8888; libGDX's Pixmap uses the format passed in.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Sets the colour. */
    public void a(float r, float g, float b, float a) {
        color = Color.argb(c(a), c(r), c(g), c(b));
    }

    /** Fills with the colour. */
    public void a() { bitmap.eraseColor(color); }

    /** Fills with the colour (the second fill call). */
    public void b() { bitmap.eraseColor(color); }

    /** dispose */
    public void e() {}

    private static int c(float v) { return Math.round(Math.max(0f, Math.min(1f, v)) * 255); }
}

// Stand-in for the game engine: graphics (screen size, frame time, frame canvas), only the members this project calls.
package com.badlogic.gdx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class Screen {
    /** The view that shows the frames; its size is the screen size. */
    public final View view;
    /** The picture of the current frame and the canvas that draws on it (null outside a frame). */
    public Bitmap frame;
    public Canvas canvas;
    /** Seconds since the previous frame, and frames per second (always above 0). */
    public float delta = 1 / 60f;
    public int fps = 60;

    public Screen(View view) { this.view = view; }

    /** Screen width in pixels. */
    public int c() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public int d() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    /** Seconds since the previous frame. */
    public float e() { return delta; }

    /** Frames per second. */
    public int f() { return fps; }
}

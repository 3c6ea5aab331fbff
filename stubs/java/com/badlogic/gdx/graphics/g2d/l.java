// Stand-in for the game engine: sprite batch drawing on the frame's android Canvas (engine y grows up), only the members this project calls.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import com.badlogic.gdx.graphics.h;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.j;
import com.badlogic.gdx.math.Matrix4;

public final class l {
    /** The camera whose view this batch draws (engine internal: set by the Stage); null draws in screen units. */
    public h camera;
    private float scaleX = 1, scaleY = 1;
    private Canvas canvas;
    private int saveCount;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public l(byte unused) {}

    /** begin: maps engine units onto the current frame (camera view, or the transform's scale). */
    public void a() {
        // A second begin ends the first here; libGDX's SpriteBatch throws IllegalStateException
        // when begin is called while already drawing.
        if (canvas != null) b();
        canvas = j.b == null ? null : j.b.canvas;
        if (canvas == null) return;
        saveCount = canvas.save();
        float w = j.b.c(), hh = j.b.d();
        canvas.translate(0, hh);
        if (camera != null) {
            canvas.scale(w / camera.j_2, -hh / camera.k);
            canvas.translate(camera.j_2 / 2 - camera.a.a, camera.k / 2 - camera.a.b);
        } else {
            // The transform's scale applies only when no camera is set; libGDX's SpriteBatch
            // always combines its projection and full transform matrices.
            canvas.scale(scaleX, -scaleY);
        }
    }

    /** end */
    public void b() {
        // An end without a begin passes silently here; libGDX's SpriteBatch throws
        // IllegalStateException.
        if (canvas != null) canvas.restoreToCount(saveCount);
        canvas = null;
    }

    /** Sets the transform (only its scale is used). */
    public void b(Matrix4 transform) {
        scaleX = transform.scaleX;
        scaleY = transform.scaleY;
    }

    /** Sets the colour packed as ABGR bits in a float. */
    public void a(float packed) {
        int bits = Float.floatToRawIntBits(packed);
        setColor((bits & 0xff) / 255f, ((bits >> 8) & 0xff) / 255f, ((bits >> 16) & 0xff) / 255f, ((bits >>> 24) & 0xfe) / 254f);
    }

    /** Sets the colour. */
    public void setColor(float r, float g, float b, float a) {
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, a)) * 255));
        paint.setColorFilter(r >= 1 && g >= 1 && b >= 1 ? null
                : new LightingColorFilter(Color.rgb(Math.max(0f, r), Math.max(0f, g), Math.max(0f, b)), 0));
    }

    public void a(k t, float x, float y) {
        draw(t, 0, 0, t.b(), t.c(), x, y, 0, 0, t.b(), t.c(), 1, 1, 0, false, false);
    }

    public void a(e r, float x, float y) {
        a(r, x, y, r.width, r.height);
    }

    public void a(e r, float x, float y, float width, float height) {
        a(r, x, y, 0, 0, width, height, 1, 1, 0);
    }

    public void a(k t, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        draw(t, srcX, srcY, srcWidth, srcHeight, x, y, 0, 0, srcWidth, srcHeight, 1, 1, 0, false, false);
    }

    public void a(e r, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        draw(r.texture, r.x, r.y, r.width, r.height, x, y, originX, originY, width, height, scaleX, scaleY, rotation,
                r.flipX, r.flipY);
    }

    public void a(k t, float x, float y, float width, float height, int srcX, int srcY, int srcWidth, int srcHeight,
            boolean flipX, boolean flipY) {
        draw(t, srcX, srcY, srcWidth, srcHeight, x, y, 0, 0, width, height, 1, 1, 0, flipX, flipY);
    }

    /** The last two are the source width and height (the source starts at 0,0). */
    public void a(k t, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation, int srcWidth, int srcHeight) {
        draw(t, 0, 0, srcWidth, srcHeight, x, y, originX, originY, width, height, scaleX, scaleY, rotation, false, false);
    }

    /** Draws text with its top-left corner at x, y (used by the font). */
    void text(String text, float x, float y, Paint font, float sx, float sy) {
        if (canvas == null || text == null) return;
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(sx, -sy);
        canvas.drawText(text, 0, -font.ascent(), font);
        canvas.restore();
    }

    private void draw(k t, int srcX, int srcY, int srcW, int srcH, float x, float y, float originX, float originY,
            float width, float height, float sx, float sy, float rotation, boolean flipX, boolean flipY) {
        // Drawing outside begin and end is skipped silently here; libGDX's SpriteBatch throws
        // IllegalStateException instead.
        if (canvas == null || t == null) return;
        Bitmap bitmap = t.bitmap;
        canvas.save();
        canvas.translate(x + originX, y + originY);
        if (rotation != 0) canvas.rotate(rotation);
        if (sx != 1 || sy != 1) canvas.scale(sx, sy);
        canvas.translate(-originX, -originY);
        // The image's top row goes to the top (y + height) unless flipped.
        canvas.translate(flipX ? width : 0, flipY ? 0 : height);
        canvas.scale(flipX ? -1 : 1, flipY ? 1 : -1);
        src.set(srcX, srcY, srcX + srcW, srcY + srcH);
        dst.set(0, 0, width, height);
        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();
    }
}

// Stand-in for the game engine: texture, an android Bitmap, only the members this project calls.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStream;

public final class k {
    /** The image (engine internal: the batch draws it). */
    public final Bitmap bitmap;

    /** Loads an image file; a missing or unreadable file throws. */
    public k(FileHandle file, byte unused) {
        Bitmap decoded;
        try (InputStream in = file.b()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decoded = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't load file: " + file, ex);
        }
        if (decoded == null) throw new RuntimeException("Couldn't decode image: " + file);
        bitmap = decoded;
    }

    /** A texture from a pixmap (a copy of its pixels). */
    public k(m pixmap, byte unused) {
        bitmap = pixmap.bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** width */
    public int b() { return bitmap.getWidth(); }

    /** height */
    public int c() { return bitmap.getHeight(); }

    /** dispose (the bitmap may still be drawn by regions that share it, so it is kept) */
    public void d() {}
}

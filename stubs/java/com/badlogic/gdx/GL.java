// Stand-in for the game engine: the GL clear call, drawn on the frame canvas, only the members this project calls.
package com.badlogic.gdx;

import android.graphics.Color;

public final class GL {
    /** Clears the current frame to black (erasing the bitmap also restarts the host's legacy drawing record, which would grow every frame). */
    public void glClear(int mask) {
        // The mask is ignored, unlike OpenGL's glClear.
        if (j.b != null && j.b.canvas != null) j.b.frame.eraseColor(Color.BLACK);
    }
}

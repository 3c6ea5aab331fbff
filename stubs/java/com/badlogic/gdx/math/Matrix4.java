// Stand-in for the game engine: a 2D scaling matrix, only the members this project calls.
package com.badlogic.gdx.math;

public final class Matrix4 {
    /** The scale factors (engine internal: the batch reads them). */
    public float scaleX = 1, scaleY = 1;

    /** Sets a scaling. */
    public Matrix4 b(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
        return this;
    }
}

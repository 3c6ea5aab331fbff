// Stand-in for the game engine: 3D vector, only the members this project calls.
package com.badlogic.gdx.math;

public final class h {
    /** x, y, z */
    public float a, b, c;

    /** set */
    public h a(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }
}

// Stand-in for the game engine: 2D vector, only the members this project calls.
package com.badlogic.gdx.math;

public final class i {
    /** x, y */
    public float a, b;

    public i() {}

    public i(float x, float y) {
        a = x;
        b = y;
    }
}

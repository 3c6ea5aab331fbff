// Stand-in for the game engine: colour, only the members this project calls.
package com.badlogic.gdx.graphics;

public final class l {
    /** red, green, blue, alpha */
    public float b, c, d, e = 1f;

    public l(float r, float g, float b) {
        this.b = r;
        this.c = g;
        this.d = b;
    }
}

// Stand-in for the game engine: orthographic camera, only the members this project calls.
package com.badlogic.gdx.graphics;

public final class h {
    /** Position (centre of the view) in world units. */
    public final com.badlogic.gdx.math.h a = new com.badlogic.gdx.math.h();
    /** Viewport width and height in world units. */
    public float j_2, k;

    public h(float viewportWidth, float viewportHeight) {
        j_2 = viewportWidth;
        k = viewportHeight;
    }

    /** update: the fields are read directly, nothing to compute. */
    public void a() {}
}

// Stand-in for the game engine: input processor, only the members this project calls.
package com.badlogic.gdx;

public interface c_2 {
    /** touch down (screen pixels, y down) */
    boolean d(int x, int y, int pointer);
    /** touch up */
    boolean e(int x, int y, int pointer);
    /** touch dragged */
    boolean f(int x, int y, int pointer);
}

// Stand-in for the game engine: sound that only counts plays, only the members this project calls.
package com.badlogic.gdx.b;

public final class b {
    /** Number of plays. */
    public int plays;

    /** dispose */
    public void a() {}
    /** play */
    public void b() { plays++; }
    /** stop */
    public void c() {}
}

// Stand-in for the game engine: music that only records play/stop, only the members this project calls.
package com.badlogic.gdx.b;

public final class a {
    /** True between play and stop/dispose. */
    public boolean playing;

    /** play */
    public void a() { playing = true; }
    /** stop */
    public void b() { playing = false; }
    /** set looping (nothing to record) */
    public void c() {}
    /** dispose */
    public void d() { playing = false; }
}

// Stand-in for the game engine: application listener, only the members this project calls.
package com.badlogic.gdx;

public interface i {
    /** create */
    void a();
    /** pause */
    void b();
    /** dispose */
    void c();
    /** render */
    void d();
    /** resume */
    void f();
}

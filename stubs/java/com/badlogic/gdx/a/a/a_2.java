// Stand-in for the game engine: actor action, only the members this project calls.
package com.badlogic.gdx.a.a;

public abstract class a_2 {
    /** act */
    public abstract void a(float delta);

    /** set the target actor */
    public abstract void a(e actor);

    /** is done */
    public abstract boolean a();
}

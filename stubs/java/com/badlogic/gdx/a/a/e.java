// Stand-in for the game engine: scene actor, only the members this project calls.
package com.badlogic.gdx.a.a;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** name */
    public final String l;
    /** touchable */
    public boolean m = true;
    /** x, y, width, height */
    public float n_2, o, p, q;
    /** set by the game before its menu animation; not used here */
    public float t, u;
    /** tint */
    public com.badlogic.gdx.graphics.l color = new com.badlogic.gdx.graphics.l(1f, 1f, 1f);

    d parent;
    final List<a_2> actions = new ArrayList<>();

    public e(String name) { l = name; }

    /** Adds an action and makes this actor its target. */
    public void a(a_2 action) {
        actions.add(action);
        action.a(this);
    }

    /** Removes this actor from its parent (its actions stay attached). */
    public void d() { detach(); }

    /** draw */
    protected void a(com.badlogic.gdx.graphics.g2d.l batch, float parentAlpha) {}

    /** touch down, in the actor's coordinates */
    protected boolean a(float x, float y, int pointer) { return false; }

    /** touch up */
    protected boolean b(float x, float y, int pointer) { return false; }

    /** touch dragged */
    protected boolean c(float x, float y, int pointer) { return false; }

    final void detach() {
        if (parent != null) parent.children.remove(this);
        parent = null;
    }

    /** Runs the actions (on a snapshot) and drops the finished ones. */
    void actAll(float delta) {
        for (a_2 action : new ArrayList<>(actions)) {
            action.a(delta);
            if (action.a()) actions.remove(action);
        }
    }

    /** The actor that takes a touch at (x, y) in the parent's coordinates, or null. */
    e hit(float x, float y, int pointer) {
        return m && a(x - n_2, y - o, pointer) ? this : null;
    }
}

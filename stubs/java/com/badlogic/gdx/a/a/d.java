// Stand-in for the game engine: group of actors, only the members this project calls.
package com.badlogic.gdx.a.a;

import java.util.ArrayList;
import java.util.List;

public class d extends e {
    final List<e> children = new ArrayList<>();

    public d(String name) { super(name); }

    /** The children (live list, insertion order). */
    public List<e> a() { return children; }

    /** Adds an actor at the end. */
    public void a(e actor) {
        actor.detach();
        children.add(actor);
        actor.parent = this;
    }

    /** Adds an actor at the end (the game spawns through this one). */
    public void b(e actor) { a(actor); }

    /** Draws every child. */
    @Override
    protected void a(com.badlogic.gdx.graphics.g2d.l batch, float parentAlpha) {
        for (e child : new ArrayList<>(children)) child.a(batch, parentAlpha);
    }

    @Override
    void actAll(float delta) {
        super.actAll(delta);
        for (e child : new ArrayList<>(children)) child.actAll(delta);
    }

    /** Children are tried from the top (last added) down; the group itself takes no touch. */
    @Override
    e hit(float x, float y, int pointer) {
        if (!m) return null;
        List<e> snapshot = new ArrayList<>(children);
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            e hit = snapshot.get(i).hit(x - n_2, y - o, pointer);
            if (hit != null) return hit;
        }
        return null;
    }
}

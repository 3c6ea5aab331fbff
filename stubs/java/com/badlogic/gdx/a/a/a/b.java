// Stand-in for the game engine: move-to action factory (moves at once), only the members this project calls.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.a_2;

public final class b {
    private b() {}

    /** Puts the actor exactly at (x, y); done after its first act. */
    public static a_2 a(final float x, final float y) {
        return new a_2() {
            private com.badlogic.gdx.a.a.e actor;
            private boolean done;

            @Override
            public void a(float delta) {
                actor.n_2 = x;
                actor.o = y;
                done = true;
            }

            @Override
            public void a(com.badlogic.gdx.a.a.e target) {
                actor = target;
                actor.n_2 = x;
                actor.o = y;
                done = false;
            }

            @Override
            public boolean a() { return done; }
        };
    }
}

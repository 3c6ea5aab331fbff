// Stand-in for the game engine: fade-in action factory (changes only the colour alpha), only the members this project calls.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.a_2;

public final class f {
    private static final float DURATION = 0.2f;

    private f() {}

    /** Fades the actor's alpha from 0 to 1. */
    public static a_2 e() {
        return new a_2() {
            private com.badlogic.gdx.a.a.e actor;
            private float time;

            @Override
            public void a(float delta) {
                time += delta;
                actor.color.e = Math.min(1f, time / DURATION);
            }

            @Override
            public void a(com.badlogic.gdx.a.a.e target) {
                actor = target;
                time = 0;
                actor.color.e = 0;
            }

            @Override
            public boolean a() { return time >= DURATION; }
        };
    }
}

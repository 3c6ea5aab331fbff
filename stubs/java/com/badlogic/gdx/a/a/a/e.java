// Stand-in for the game engine: parallel action factory, only the members this project calls.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.a.a.a_2;

public final class e {
    private e() {}

    /** An action that runs all the given actions together; done when all are done. */
    public static a_2 a(final a_2... actions) {
        return new a_2() {
            @Override
            public void a(float delta) {
                for (a_2 action : actions) if (!action.a()) action.a(delta);
            }

            @Override
            public void a(com.badlogic.gdx.a.a.e actor) {
                for (a_2 action : actions) action.a(actor);
            }

            @Override
            public boolean a() {
                for (a_2 action : actions) if (!action.a()) return false;
                return true;
            }
        };
    }
}

// Stand-in for the game engine: math utilities (random numbers), only the members this project calls.
package com.badlogic.gdx.math;

import java.util.Random;

public final class f {
    private static final Random RANDOM = new Random();

    private f() {}

    /** Random float in [0, range). */
    public static float c(float range) { return RANDOM.nextFloat() * range; }

    /** Random int in [0, range]. */
    public static int a(int range) { return RANDOM.nextInt(range + 1); }
}

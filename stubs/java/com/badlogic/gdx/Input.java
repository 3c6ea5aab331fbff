// Stand-in for the game engine: input, only the members this project calls.
package com.badlogic.gdx;

public final class Input {
    /** The input processor that receives the touches (public for drivers and tests). */
    public c_2 processor;

    /** Sets the input processor. */
    public void a(c_2 processor) { this.processor = processor; }
}

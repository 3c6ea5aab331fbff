// Stand-in for the game engine: the application, only the members this project calls.
package com.badlogic.gdx;

public final class Application {
    private final Screen graphics;

    public Application(Screen graphics) { this.graphics = graphics; }

    /** The graphics of this application. */
    public Screen a() { return graphics; }
}

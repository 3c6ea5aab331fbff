// Stand-in for the game engine: the global holders (app, graphics, audio, input, files, gl), only the members this project calls.
package com.badlogic.gdx;

public final class j {
    public static Application a;
    public static Screen b;
    public static Audio c;
    public static Input d;
    public static AssetFiles e;
    public static GL f;

    private j() {}
}

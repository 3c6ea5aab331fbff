// Stand-in for the game engine: pixmap format, only the members this project calls.
package com.badlogic.gdx.graphics;

public enum n { RGBA8888, RGBA4444 }

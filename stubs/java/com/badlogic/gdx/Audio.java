// Stand-in for the game engine: audio device that only records play/stop, only the members this project calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public final class Audio {
    /** New music; no file is read. */
    public com.badlogic.gdx.b.a a(FileHandle file) { return new com.badlogic.gdx.b.a(); }

    /** New sound; no file is read. */
    public com.badlogic.gdx.b.b b(FileHandle file) { return new com.badlogic.gdx.b.b(); }
}

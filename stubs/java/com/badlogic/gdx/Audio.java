// Stand-in for the game engine: audio device that only records play/stop, only the members this project calls.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public final class Audio {
    /** Every music made, in order (public for drivers and tests). */
    public final java.util.List<com.badlogic.gdx.b.a> musics = new java.util.ArrayList<>();

    /** New music; no file is read. */
    public com.badlogic.gdx.b.a a(FileHandle file) {
        com.badlogic.gdx.b.a music = new com.badlogic.gdx.b.a();
        musics.add(music);
        return music;
    }

    /** New sound; no file is read. */
    public com.badlogic.gdx.b.b b(FileHandle file) { return new com.badlogic.gdx.b.b(); }
}

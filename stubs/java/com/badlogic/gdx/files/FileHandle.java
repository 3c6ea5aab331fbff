// Stand-in for the game engine: file handle on the Android assets, only the members this project calls.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;

public final class FileHandle {
    private final AssetManager assets;
    private final String path;

    public FileHandle(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    /** Opens the file for reading. */
    public InputStream b() throws IOException { return assets.open(path); }

    /** A file inside this folder. */
    public FileHandle child(String name) {
        return new FileHandle(assets, path.isEmpty() || path.endsWith("/") ? path + name : path + "/" + name);
    }

    public String path() { return path; }

    @Override
    public String toString() { return path; }
}

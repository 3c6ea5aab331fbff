// Stand-in for the game engine: files, internal paths resolved against the Android assets, only the members this project calls.
package com.badlogic.gdx;

import android.content.res.AssetManager;
import com.badlogic.gdx.files.FileHandle;

public final class AssetFiles {
    private final AssetManager assets;

    public AssetFiles(AssetManager assets) { this.assets = assets; }

    /** Internal file handle. */
    public FileHandle b(String path) { return new FileHandle(assets, path); }
}

/*
 * Caches images, .anu maps, sounds, music tracks and particle effects in static arrays, indexed by
 * position in fixed path tables, and loads each one lazily on first request. Texture, map, sound
 * and music load failures are logged and leave the slot null, so callers get null back.
 * obtainEffect and returnEffect recycle effect instances through per-index pools, and disposeAll
 * frees and clears the caches so that later requests reload. The class also serves as the
 * TileImageLoader that MapLoader calls back to fetch the textures for each .anu file's image
 * slots.
 */
package com.elvora.game;

import android.util.Log;

import com.elvora.tilemap.MapData;
import com.elvora.tilemap.MapLoader;
import com.elvora.tilemap.TileImageLoader;

import java.util.Vector;

final public class GameAssets implements TileImageLoader {
	/**
	 * Created on the first getAnu call that has to load, and passed to MapLoader as the image
	 * callback.
	 */
	private static GameAssets instance;

	/**
	 * Positions in this table are the ids getTexture takes, so reordering it changes what every
	 * numeric caller and loadTiles receives.
	 */
	private static String[] imagePaths = { "bullet/zidan4.png", "blood.png",
			"enemy/diren1.png", "enemy/diren2.png", "huofapengz.png",
			"baozha.png", "ui/tubiao.png", "enemy/diren3.png",
			"daodanhy.png", "daodan.png", "ui/logo.png", "ui/splash.png",
			"ui/menuBg.png", "ui/bk2.png", "ui/level1.png", "ui/level2.png",
			"ui/play.png", "ui/bk.png", "tower/t.png", "tower/t2.png",
			"tower/t4.png", "ui/sellv.png", "ui/bk3.png", "ui/bk4.png",
			"tower/t3.png", "enemy/diren4.png", "ui/number.png",
			"ui/ziti2.png", "ui/bk5.png", "ui/help1.png", "ui/help2.png",
			"ui/help3.png", "ui/wenzi.png", "ui/shouzhi.png", "ui/quan.png",
			"ui/rankbg.png", "ui/dhk.png", "ui/cn.png", "ui/head.png",
			"ui/en.png", "ui/jp.png", "star.png", "Level/lv1.png",
			"ui/textfile1.png", "credits.png", "ui/anniu.png", "title.png",
			"Level/storyen.png", "Level/storycn.png", "Level/storyjp.png",
			"enemy/diren5.png", "enemy/diren6.png", "enemy/diren7.png",
			"enemy/diren8.png", "enemy/diren9.png", "titlecn.png",
			"titlejp.png", "logo.png", "ui/coming.png", "shadow.png",
			"ui/niu.png", "victory.png", "ui/bk6.png", "ui/grt.png",
			"ui/loadicon.png", "tower/t5.png", "enemy/jiantou.png",
			"enemy/end.png", "ui/tubiao2.png", "ui/mp.png", "ui/sellv2.png",
			"ui/sellv3.png" };
	/**
	 * Kept the same length as imagePaths; slot i holds the texture for imagePaths[i] once it has
	 * loaded.
	 */
	private static com.badlogic.gdx.graphics.k[] textures = new com.badlogic.gdx.graphics.k[imagePaths.length];

	private static String[] anuPaths = { "anu/cn.anu", "anu/en.anu",
			"anu/jp.anu", "anu/tower1.anu" };
	private static MapData[] anuFiles = new MapData[anuPaths.length];

	private static String[] soundPaths = { "sound/enemy_down.mp3",
			"sound/tower_gun0.mp3", "sound/tower_gun1.mp3",
			"sound/tower_gun2.mp3", "sound/tower_gun3.mp3",
			"sound/tower_ice.mp3" };
	private static com.badlogic.gdx.b.b[] sounds = new com.badlogic.gdx.b.b[soundPaths.length];
	public static boolean soundEnabled = true;

	private static String[] musicPaths = { "sound/game.mp3", "sound/menu.mp3" };
	private static com.badlogic.gdx.b.a[] musics = new com.badlogic.gdx.b.a[musicPaths.length];
	public static boolean musicEnabled = true;
	/**
	 * -1 means no current track, both at startup and after disposeMusics; playMusic changes it
	 * only when the track loads.
	 */
	public static int currentMusic = -1;

	private static String[] lzPaths = { "lz/blast.lz", "lz/fling.lz",
			"lz/blast_small.lz", "lz/laser.lz", "lz/blast_small2.lz",
			"lz/shoot.lz", "lz/shoot2.lz", "lz/fling2.lz", "lz/blast2.lz",
			"lz/fling3.lz", "lz/blast3.lz" };
	private static com.badlogic.gdx.graphics.g2d.k[] effectTemplates = new com.badlogic.gdx.graphics.g2d.k[lzPaths.length];
	/**
	 * Each pool is created alongside its template in obtainEffect, so returnEffect needs
	 * obtainEffect to have run first for the same index.
	 */
	private static Vector[] effectPools = new Vector[lzPaths.length];

	public static com.badlogic.gdx.graphics.k getTexture(int index) {
		try {
			if (textures[index] == null) {
				textures[index] = new com.badlogic.gdx.graphics.k(
						com.badlogic.gdx.j.e.b(imagePaths[index]), (byte) 0);
			}
		} catch (Throwable throwable) {
			// The slot stays null, so the next call for this index tries the load again.
			Log.e("dog", "loading images " + imagePaths[index] + " error!!");
			throwable.printStackTrace();
		}
		return textures[index];
	}

	public static void disposeSounds() {
		for (com.badlogic.gdx.b.b sound : sounds) {
			if (sound != null)
				sound.c();
		}
	}

	public static void returnEffect(com.badlogic.gdx.graphics.g2d.k effect, int index) {
		effectPools[index].add(effect);
	}

	public static MapData getAnu(int index) {
		if (anuFiles[index] == null) {
			try {
				if (instance == null) {
					instance = new GameAssets();
				}
				// Passing instance lets MapLoader call loadTiles back for this file's image slots.
				anuFiles[index] = MapLoader.loadMap(anuPaths[index], instance);
			} catch (Exception exception) {
				Log.e("dog", "loading anu " + anuPaths[index] + " error!!");
				exception.printStackTrace();
			}
		}
		return anuFiles[index];
	}

	public static void disposeMusics() {
		for (com.badlogic.gdx.b.a music : musics) {
			if (music != null)
				music.b();
		}
		currentMusic = -1;
	}

	public static void disposeAll() {
		for (com.badlogic.gdx.graphics.k texture : textures) {
			if (texture != null) {
				texture.d();
			}
		}
		// A fresh array replaces the old one, so later getTexture calls load new textures instead
		// of returning disposed ones.
		textures = new com.badlogic.gdx.graphics.k[imagePaths.length];

		for (int i = 0; i < anuFiles.length; i++) {
			// Maps are only dropped, not disposed; getAnu reloads them on the next request.
			anuFiles[i] = null;
		}

		for (int i = 0; i < sounds.length; i++) {
			if (sounds[i] != null) {
				sounds[i].a();
			}
			sounds[i] = null;
		}

		for (int i = 0; i < musics.length; i++) {
			if (musics[i] != null) {
				musics[i].d();
			}
			musics[i] = null;
		}

		for (int i = 0; i < effectTemplates.length; i++) {
			if (effectTemplates[i] != null) {
				effectTemplates[i].c();
			}
			// Only templates are cleared here; when obtainEffect next rebuilds a template it also
			// replaces that index's pool, which drops any returned effects.
			effectTemplates[i] = null;
		}
	}

	public static void playSound(int index) {
		// loadSound is called twice, but the second call returns the instance cached by the first.
		if (soundEnabled && loadSound(index) != null) {
			loadSound(index).b();
		}
	}

	public static void playMusic(int index) {
		// A negative index, such as currentMusic's -1, plays nothing and leaves currentMusic as it
		// is.
		if (index >= 0) {
			if (musicEnabled && loadMusic(index) != null) {
				currentMusic = index;
				loadMusic(index).a();
			}
		}
	}

	// Hands out a pooled effect when one is free, otherwise a copy of the loaded template.
	public static com.badlogic.gdx.graphics.g2d.k obtainEffect(int index) {
		if (effectTemplates[index] == null) {
			effectTemplates[index] = new com.badlogic.gdx.graphics.g2d.k();
			com.badlogic.gdx.graphics.g2d.k template = effectTemplates[index];
			com.badlogic.gdx.files.FileHandle effectFile = com.badlogic.gdx.j.e.b(lzPaths[index]);
			com.badlogic.gdx.files.FileHandle imageDir = com.badlogic.gdx.j.e.b("lz");
			template.a(effectFile);
			template.b(imageDir);
			effectPools[index] = new Vector();
		}

		// With an empty pool a new effect is copied from the template; otherwise the oldest
		// returned effect is taken from the front.
		return (effectPools[index].size() == 0) ? new com.badlogic.gdx.graphics.g2d.k(
				effectTemplates[index])
				: (com.badlogic.gdx.graphics.g2d.k) effectPools[index].remove(0);
	}

	private static com.badlogic.gdx.b.b loadSound(int index) {
		try {
			if (sounds[index] == null) {
				sounds[index] = com.badlogic.gdx.j.c.b(com.badlogic.gdx.j.e.b(soundPaths[index]));
			}
		} catch (Exception exception) {
			Log.e("dog", "load sound " + index + " error!");
		}
		return sounds[index];
	}

	private static com.badlogic.gdx.b.a loadMusic(int index) {
		try {
			if (musics[index] == null) {
				musics[index] = com.badlogic.gdx.j.c.a(com.badlogic.gdx.j.e.b(musicPaths[index]));
				musics[index].c();
			}
		} catch (Exception exception) {
			Log.e("dog", "load music " + index + " error!");
		}
		return musics[index];
	}

	// Supplies the textures used by the image slots of each .anu file.
	@Override
	public final com.badlogic.gdx.graphics.k[] loadTiles(String path, int index) {
		// For this file, slots 4 and 5 and any slot not listed fall through to null; slot 6, for
		// example, gets texture 43.
		if (path.equals(anuPaths[1])) {
			switch (index) {
			case 0:
				return new com.badlogic.gdx.graphics.k[] { getTexture(6) };
			case 1:
				return new com.badlogic.gdx.graphics.k[] { getTexture(27) };
			case 2:
				return new com.badlogic.gdx.graphics.k[] { getTexture(32) };
			case 3:
				return new com.badlogic.gdx.graphics.k[] { getTexture(39) };
			case 4:
				return null;
			case 5:
				return null;
			case 6:
				return new com.badlogic.gdx.graphics.k[] { getTexture(43) };
			case 7:
				return new com.badlogic.gdx.graphics.k[] { getTexture(63) };
			}
		}
		// These two files share every slot except 2, which gets texture 37 for a path starting
		// with anu/cn and 40 otherwise, so anuPaths[2] receives 40.
		if (path.equals(anuPaths[0]) || path.equals(anuPaths[2])) {
			switch (index) {
			case 0:
				return new com.badlogic.gdx.graphics.k[] { getTexture(27) };
			case 1:
				return new com.badlogic.gdx.graphics.k[] { getTexture(32) };
			case 2:
				return path.startsWith("anu/cn") ? new com.badlogic.gdx.graphics.k[] { getTexture(37) }
						: new com.badlogic.gdx.graphics.k[] { getTexture(40) };
			case 5:
				return new com.badlogic.gdx.graphics.k[] { getTexture(43) };
			case 6:
				return new com.badlogic.gdx.graphics.k[] { getTexture(63) };
			}
		}
		// Only slot 0 is defined for this file.
		if (path.equals(anuPaths[3])) {
			switch (index) {
			case 0:
				return new com.badlogic.gdx.graphics.k[] { getTexture(18) };
			}
		}
		// Unknown paths and unlisted slots end here with null.
		return null;
	}

}

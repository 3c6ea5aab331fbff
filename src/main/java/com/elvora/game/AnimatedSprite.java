/*
 * Draws frames[row][column] over a shadow texture and advances the animation column at most once
 * every 100 ms, also ticking an optional TileRenderer. draw does nothing when GameScreen.isVisible
 * rejects the sprite. frames must be set before draw, while updateAnimation tolerates null frames.
 */
package com.elvora.game;

import com.elvora.tilemap.TileRenderer;

public abstract class AnimatedSprite extends com.badlogic.gdx.a.a.e implements Releasable {
	private com.badlogic.gdx.graphics.k shadow;
	public com.badlogic.gdx.graphics.k texture;
	public com.badlogic.gdx.graphics.g2d.e[][] frames;
	public int row;
	public int column;
	public boolean visible = true;
	public boolean shifted = false;
	TileRenderer ticker;

	private long lastFrameTime;

	public AnimatedSprite(String name) {
		super(name);
		a(new EntityComponent());
		lastFrameTime = System.currentTimeMillis();
	}

	/**
	 * Each axis gap is truncated to int before squaring, and the root is truncated too: gaps of
	 * 3.9 and 4.2 become 3 and 4, giving 5.
	 */
	public static int distance(com.badlogic.gdx.a.a.e spt1, com.badlogic.gdx.a.a.e spt2) {
		int x = (int) Math.abs(spt1.n_2 - spt2.n_2);
		int y = (int) Math.abs(spt1.o - spt2.o);
		return (int) Math.sqrt(x * x + y * y);
	}

	/**
	 * Until this runs, shadow is null.
	 */
	public void load() {
		shadow = GameAssets.getTexture(59);
	}

	public void draw(com.badlogic.gdx.graphics.g2d.l batch) {
		if (GameScreen.isVisible(this)) {
			drawShadow(batch);
			batch.a(
					frames[row][column],
					n_2 + p / 2f - frames[row][column].b() / 2,
					o + q / 2f - frames[row][column].c() / 2
							+ (shifted ? 32 : 0));
		}
	}

	public final void drawShadow(com.badlogic.gdx.graphics.g2d.l batch) {
		batch.a(shadow, n_2, o);
	}

	public final void updateAnimation() {
		if (System.currentTimeMillis() - lastFrameTime >= 100) {
			if (frames != null) {
				column++;
				// Column returns to 0 on reaching frames.length - 1, so with a length of 4 it
				// cycles 0, 1, 2.
				if (column == frames.length - 1) {
					column = 0;
				}
			}
			if (ticker != null) {
				ticker.advance();
			}
			lastFrameTime = System.currentTimeMillis();
		}
	}

}

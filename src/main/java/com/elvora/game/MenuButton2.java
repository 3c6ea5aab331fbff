/*
 * Base class for menu buttons that picks up and down frames from the label, draws them with an
 * icon or a GameScreen label, and turns touches into onClick calls. The constructors store the
 * position and icon slots, then loadTextures chooses frames and sets p and q. The handler a(x, y,
 * pointer) sets pressed by hit-testing scaled coordinates. b(x, y, pointer) fires onClick only
 * while pressed is set and the point is still inside, and drawing switches frames on pressed.
 */
package com.elvora.game;

public abstract class MenuButton2 extends com.badlogic.gdx.a.a.e {

	/**
	 * Set by a(x, y, pointer) and cleared by b(x, y, pointer) when releaseOnUp holds; while it is
	 * set, the draw method uses the down frame and textures[1].
	 */
	boolean pressed;
	
	/**
	 * When false, a press stays latched: a(x, y, pointer) no longer clears it and b(x, y, pointer)
	 * leaves it set after a click.
	 */
	boolean releaseOnUp = true;
	/**
	 * When false, both touch handlers return false at once and leave pressed unchanged.
	 */
	boolean active = true;
	
	/** Button Up Texture */
	private com.badlogic.gdx.graphics.g2d.e upTexture;
	
	/** Button Down Texture */
	private com.badlogic.gdx.graphics.g2d.e downTexture;
	
	/**
	 * Icon slots: index 0 is drawn centred while up and index 1 while pressed.
	 */
	private com.badlogic.gdx.graphics.g2d.e[] textures;
	
	public MenuButton2(final String label, final com.badlogic.gdx.graphics.g2d.e icon, final float x, final float y) {
		super(label);
		
		this.n_2 = x;
		this.o = y;
		
		// One icon fills both slots, so pressing changes only the frame beneath it.
		textures = new com.badlogic.gdx.graphics.g2d.e[2];
		textures[1] = icon;
		textures[0] = icon;
		
		loadTextures(label);
	}
	
	public MenuButton2(final String label, final com.badlogic.gdx.graphics.g2d.e[] icon, final float x, final float y) {
		super(label);
		
		// The caller's array is used as given; the draw method indexes it at 0 and 1.
		textures = icon;
		
		this.n_2 = x;
		this.o = y;
		
		loadTextures(label);
	}
	
	/**
	 * Picks up and down frames as regions of GameAssets textures by label prefix. Labels starting
	 * "gm" or "go", "hlp" labels not ending "hlp_back", unmatched control_ labels and other
	 * prefixes leave both null. p and q then come from upTexture's b() and c(), or are 64 each
	 * when no up frame was set.
	 */
	private final void loadTextures(final String label) {
		
		if (label.startsWith("mm")) {
			if (label.equals("mm bt play")) {
				downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 320, 0, 128, 64);
				upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 256, 64, 128, 64);			
			} else {
				upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 0, 128, 64);
				downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 64, 128, 64);
			}
		} else if (label.startsWith("lv")) {
			if (label.startsWith("lvStart")) {
				downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 320, 0, 128, 64);
				upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 256, 64, 128, 64);
			} else if (label.startsWith("lvBack")) {
				upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 0, 128, 64);
				downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 64, 128, 64);
			} else {
				// Level buttons other than lvStart and lvBack share one region for both states, so
				// upTexture is set for them when the draw method centres their icon on it.
				upTexture = downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(17), 0, 0, 256, 128);
			}
		} else if (label.startsWith("opt")) {
			
			if (label.equals("opt_back")) {
				upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 0, 128, 64);
				downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 64, 128, 64);
			} else {
				upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 0, 192, 192, 64);
				downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 192, 192, 192, 64);
			}
		} else if (label.startsWith("cre_b")) {
			upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 0, 128, 64);
			downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 64, 128, 64);			
		} else if (label.startsWith("gm")) {
			
		} else if (label.startsWith("go")) {
			
			if (label.endsWith("go_back")) {
				
			}
		} else if (label.startsWith("gf")) {
			upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 0, 192, 192, 64);
			downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 192, 192, 192, 64);

		} else if (label.startsWith("gr")) {
			upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 0, 192, 192, 64);
			downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 192, 192, 192, 64);
		} else if (label.startsWith("sd")) {
			upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 0, 128, 64);
			downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 64, 128, 64);
		} else if (label.startsWith("hlp")) {
			if (label.endsWith("hlp_back")) {
				upTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 0, 128, 64);
				downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(68), 0, 64, 128, 64);
			}
		} else if (label.startsWith("control_")) {
			if (label.equals("control_music")) {
				upTexture = downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 256, 0, 64, 64);
			} else if (label.equals("control_sound")) {
				upTexture = downTexture = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 320, 0, 64, 64);
			}
		}
		
		if (upTexture != null) {
			p = upTexture.b();
			q = upTexture.c();
		} else {
			p = 64;
			q = 64;
		}
	}
	
	public abstract void onClick();
	
	@Override
	protected final void a(final com.badlogic.gdx.graphics.g2d.l batch, final float parentAlpha) {
		// Not pressed: draws the up frame, then either a GameScreen.drawLabel index for the listed
		// names or textures[0] centred within p and q.
		if (!pressed) {
			// level buttons are drawn half transparent, centered on the up texture
			if (l.startsWith("lv") && !l.startsWith("lvStart") && !l.startsWith("lvBack")) {
				
				batch.setColor(1.0f, 1.0f, 1.0f, 0.5f);
				
				batch.a(textures[0], n_2 + (upTexture.b()/2 - textures[0].b()/2), o + (upTexture.c()/2 - textures[0].c()/2));
				
				batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				
			} else {
				if (upTexture != null)
					batch.a(upTexture, n_2, o);
				
				if (l.equals("gf_quit") || l.equals("gr_quit")) {
					
					// Each drawLabel call places the label at the middle of p and q, minus a
					// per-label x shift (32, 48 or 64) and a y shift of 16.
					GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
							this.o + (this.q / 2 - 16f), 3);
					
				} else if (l.equals("gf_retry")) {
					
					GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
							this.o + (this.q / 2 - 16f), 4);
					
				} else if (l.equals("gr_continue")) {
					
					GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 48f), 
							this.o + (this.q / 2 - 16f), 5);
					
				} else if (l.equals("gr_nextLevel")) {
					
					GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 64f), 
							this.o + (this.q / 2 - 16f), 6);
					
				} else if (l.equals("opt_diff_l")) {
					
					// Difficulty labels use a y shift of 10 here but 16 in the pressed branch, so
					// their label moves by 6 when pressed.
					GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
							this.o + (this.q / 2 - 10f), 20);
					
				} else if (l.equals("opt_diff_m")) {
					
					
					GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
							this.o + (this.q / 2 - 10f), 21);
					
				} else if (l.equals("opt_diff_h")) {
					
					GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
							this.o + (this.q / 2 - 10f), 22);
					
				} else {
					
					// Centres the icon: with p 128 and an icon b() of 64, x is n_2 + 64 - 32 = n_2
					// + 32.
					if (textures[0] != null)
					
						batch.a(textures[0], 
								this.n_2 + (this.p / 2 - Math.abs(textures[0].b() / 2)), 
								this.o + (this.q / 2 - Math.abs(textures[0].c() / 2)));
				}
			}
		} else {
			// Pressed: level buttons other than lvStart and lvBack draw no down frame, only their
			// textures[1] icon at full alpha.
			if (downTexture != null)
				if (l.startsWith("lv")) {
					if (l.startsWith("lvStart") || l.startsWith("lvBack"))
						batch.a(downTexture, n_2, o);
				} else {
					batch.a(downTexture, n_2, o);
				}
			
			if (l.equals("gf_quit") || l.equals("gr_quit")) {
				
				GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
						this.o + (this.q / 2 - 16f), 3);
				
			} else if (l.equals("gf_retry")) {
				
				GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
						this.o + (this.q / 2 - 16f), 4);
				
			} else if (l.equals("gr_continue")) {
				
				GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 48f), 
						this.o + (this.q / 2 - 16f), 5);
				
			} else if (l.equals("gr_nextLevel")) {
				
				GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 64f), 
						this.o + (this.q / 2 - 16f), 6);
				
			} else if (l.equals("opt_diff_l")) {
				
				GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
						this.o + (this.q / 2 - 16f), 20);
				
			} else if (l.equals("opt_diff_m")) {
				
				
				GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
						this.o + (this.q / 2 - 16f), 21);
				
			} else if (l.equals("opt_diff_h")) {
				
				GameScreen.drawLabel(batch, this.n_2 + (this.p / 2 - 32f), 
						this.o + (this.q / 2 - 16f), 22);
				
			} else if (textures[1] != null)
				batch.a(textures[1], 
						(this.n_2 + (this.p / 2 - Math.abs(textures[1].b() / 2))), 
						this.o + (this.q / 2 - Math.abs(textures[1].c() / 2)));
		}
	}

	@Override
	protected final boolean a(final float x, final float y, final int pointer) {
		if (!active) return false;
		
		// y is subtracted from com.badlogic.gdx.j.b.d(), and both axes are divided by GameScreen's
		// scale factors before being compared with n_2, o, p and q; with scaleX 1.5, a touch at x
		// 300 is tested as 200.
		final float flippedY = com.badlogic.gdx.j.b.d() - y;

		final float touchX = x / GameScreen.scaleX;
		final float touchY = flippedY / GameScreen.scaleY;
		
		// Already pressed: with releaseOnUp the hit test is redone, so a touch now outside clears
		// pressed; without it the press is kept.
		if (pressed) {
			
			if (releaseOnUp)
				pressed = touchX > n_2
					&& touchY > o
					&& touchX < n_2 + p
					&& touchY < o + q;
			
		} else {
			// Bounds are strict, so a touch exactly on an edge misses.
			pressed = touchX > n_2
					&& touchY > o
					&& touchX < n_2 + p
					&& touchY < o + q;
		}
		
		return pressed;
	}

	@Override
	protected final boolean c(
		final float x, 
		final float y, 
		final int pointer) {
		
		return false;
	}

	@Override
	protected final boolean b(final float x, final float y, final int pointer) {
		if (!active) return false;
		
		// Fires only after a(x, y, pointer) set pressed, so a touch that began outside cannot
		// click.
		if (!pressed) return false;
		
		final float flippedY = com.badlogic.gdx.j.b.d() - y;
		
		final float touchX = x / GameScreen.scaleX;
		final float touchY = flippedY / GameScreen.scaleY;
		
		boolean clicked = false;
		
		if (touchX > n_2 &&
			touchY > o &&
			touchX < n_2 + p &&
			touchY < o + q)
			clicked = true;
		
		if (clicked)
			onClick();
		
		// With releaseOnUp the next touch starts unpressed; a latched button keeps pressed.
		if (releaseOnUp)
			pressed = false;
		return clicked;
	}
}

/*
 * A placed tower that aims at one Enemy and fires on it, cycling through state 2 (turning toward
 * the target), state 0 (ready to fire) and state 1 (shot in progress). Its stats come from
 * towerInfos row type*3, and load builds a 3-level by 34-direction frame table for its type. Each
 * release call advances the state: state 0 drops a finished or out-of-range target and fires once
 * fireDelay ms have passed. A type 0 tower damages the enemy directly; the other types hand a
 * Turret to GameScreen.addBullet. Drawing renders the frame for the current level and column, or
 * the ticker, plus the shoot effect during state 1.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.l;

public final class Tower extends AnimatedSprite {
	
	/**
	 * Only entering state 1 has side effects in setState; states 0 and 2 are just stored.
	 */
	private int state;
	public int level;
	private int maxLevel;
	public int range;
	public int slowTime;
	public long fireDelay;
	private long currentTime;
	/**
	 * Starts at 0, so the first shot waits only for aiming, not for fireDelay.
	 */
	private long lastFireTime;
	public int damage;
	/**
	 * Degrees of the current column; a type 1 bullet receives it through setScale.
	 */
	private float angle;
	public int totalCost;
	public int upgradeCost;
	public int towerType;
	public int slowPercent;
	public Enemy target;
	private com.badlogic.gdx.graphics.g2d.k shootEffect;
	private Turret bullet;
	/**
	 * Muzzle offset in pixels within the 64 by 64 frame, recomputed only when column changes, so
	 * it stays 0 until the first turn.
	 */
	private int muzzleX;
	private int muzzleY;
	private int targetColumn;
	private com.badlogic.gdx.graphics.k texture2;

	public Tower(String name, int tileX, int tileY, int type) {
		super(name);
		towerType = type;
		level = 1;
		maxLevel = 3;
		range = 192;
		fireDelay = 1000;

		// These overwrite the defaults above with row type*3 of towerInfos: fireDelay is in ms,
		// and power becomes damage, buyCost totalCost.
		fireDelay = (int)ConfigLoader.towerInfos[type * 3].fireDelay;
		range = ConfigLoader.towerInfos[type * 3].range;
		damage = ConfigLoader.towerInfos[type * 3].power;
		totalCost = ConfigLoader.towerInfos[type * 3].buyCost;
		upgradeCost = ConfigLoader.towerInfos[type * 3].upgradeCost;
		slowTime = ConfigLoader.towerInfos[type * 3].slowTime;
		slowPercent = ConfigLoader.towerInfos[type * 3].slowPercent;
		
		// The hit tests accept 0 < x < p and 0 < y < q, so this sets a 64 by 64 touch area.
		p = 64.0f; q = 64.0f;
		n_2 = tileX * GameScreen.tiledMap.i;
		o = tileY * GameScreen.tiledMap.j;
		load();
		// target is still null here, so this returns true at once and changes nothing.
		aimAtTarget();
	}

	/**
	 * Entering state 1 plays a per-type sound. Types 0 and 4 also call shootEffect.a() and place
	 * the effect, at the muzzle minus 8 or at a fixed 24, 54 offset.
	 */
	private void setState(int newState) {
		state = newState;
		switch(newState) {
			case 1:
				switch(towerType) {
				case 0:
					GameAssets.playSound(1);
					shootEffect.a();
					shootEffect.a(n_2 + muzzleX - 8, o + muzzleY - 8);
					break;
				case 1:
					GameAssets.playSound(2);
					break;
				case 2:
					GameAssets.playSound(5);
					break;
				case 3:
					GameAssets.playSound(3);
					break;
				case 4:
					GameAssets.playSound(4);
					shootEffect.a();
					shootEffect.a(n_2 + 24, o + 54);
					break;
				}
				break;
		}
	}
	
	/**
	 * Returns true when there is no target or the tower already faces it; otherwise it turns one
	 * column and returns false. acos gives 0 to 180, and a negative dy mirrors that to 180 to 360.
	 * For example, dx 0 and dy -10 gives 270, so the target column is 8 + 8 = 16. A target exactly
	 * on the tower gives dist 0 and a NaN angle, and (int) of NaN is 0, so the target column
	 * becomes 8.
	 */
	private boolean aimAtTarget() {
		if(target == null) { 
			return true;
		}
		else {
			boolean facing = false;
			float dx = target.n_2 - n_2;
			float dy = target.o - o;
			float dist = (float)Math.sqrt(dx*dx + dy*dy);
			
			float targetAngle = (float)Math.toDegrees(Math.acos(dx/dist));
			if(dy < 0) targetAngle = -targetAngle + 360;
			
			//targetAngle is in degrees; pick the frame column facing the target,
			//then turn one column toward it the shorter way round
			if(targetAngle<=90) {
				// Columns are about 10.6 degrees apart (360/34). For example, 45 gives 9 - 4 = 5, and
				// 180 gives 8 + 16 = 24.
				targetColumn = 9 - (int)(targetAngle / 10.6f);
			}
			else {
				targetColumn = 8 + (int)( (360-targetAngle) / 10.6f);
			}
			if(targetColumn > column) {
				 // A gap under 17 columns, about half of 34, is shorter going up; otherwise the
				 // tower steps down and wraps from -1 to 33.
				 if(Math.abs(targetColumn - column) < 17) {
					 column++;
				 }
				 else {
					column--;
					if(column == -1) column = frames[0].length - 1;
				 }
				 if(ticker != null) ticker.setColumn(column);
				 
				 //find offset
					float deg = ( (int)(90 - (column * 10.6f)) +360)%360;
					double sinDeg = Math.sin(deg*Math.PI/180.0);
			     	muzzleX = 32 + (int)(Math.cos(deg*Math.PI/180.0) * 28);
			     	muzzleY = 45 + (int)(sinDeg * 32);
			     	angle = deg;
			}
			else if( targetColumn < column) {
				// Mirror of the branch above: it steps down unless the gap is 17 or more, and then
				// wraps 34 to 0.
				if(Math.abs(targetColumn - column) < 17) {
					 column--;
				}
				else {
					column++;
					if(column == frames[0].length) column = 0;
				}
				 if(ticker != null) ticker.setColumn(column);
				 //find offset
					float deg = ( (int)(90 - (column * 10.6f)) +360)%360;
					double sinDeg = Math.sin(deg*Math.PI/180.0);
			     	muzzleX = 32 + (int)(Math.cos(deg*Math.PI/180.0) * 28);
			     	muzzleY = 45 + (int)(sinDeg * 32);
			     	angle = deg;
			}
			else {
				facing = true;
			}
			return facing;
		}
	}

	public final void load() {
		super.load();
		// 3 levels, indexed by level - 1, by 34 directions. Columns 18 to 33 reuse cells 16
		// down to 1, mirrored horizontally.
		frames = new e[3][34];
		switch(towerType) {
			case 0:
				texture = GameAssets.getTexture(18);
					for(int j=0; j<frames.length; j++) {
						int r = j * 18;
						int x;
						for(int i=0; i<frames[j].length; i++) {
							if(i>=18) x = 34 - i;
							else x = i;
							// Cells run eight to a row, 64 pixels each, and level j starts at cell
							// j*18. For example, level 2 at column 20 has x 14 and cell 32, giving
							// (0, 256), mirrored.
							frames[j][i] = new e(texture, ((x + r) % 8 ) * 64, ((x + r) / 8)*64, 64, 64);
							if(i>=18) frames[j][i].a(true, false);
						}
					}
				break;
			case 1:
				texture = GameAssets.getTexture(18);
				texture2 = GameAssets.getTexture(19);
					for(int j=0; j<frames.length; j++) {
						int r = j * 18;
						// Type 1 starts at cell 54. Cells past 63 continue in texture2 from its
						// first cell, so level 2, column 0 is cell 72, which is texture2 at (0,
						// 64).
						r += 54;
						int x;
						for(int i=0; i<frames[j].length; i++) {
							if(i>=18) x = 34 - i;
							else x = i;
							if((x + r) > 63) {
								frames[j][i] = new e(texture2, ( ( (x + r) - 64) % 8 ) * 64, (( (x + r) - 64)/8)*64, 64, 64);
								if(i>=18) frames[j][i].a(true, false);
							}
							else {
								frames[j][i] = new e(texture, ((x + r) % 8 ) * 64, ((x + r) / 8)*64, 64, 64);
								if(i>=18) frames[j][i].a(true, false);
							}
						}
					}
				break;
			case 2:
				texture = GameAssets.getTexture(24);
					for(int j=0; j<frames.length; j++) {
						int r = j * 18;
						int x;
						for(int i=0; i<frames[j].length; i++) {
							if(i>=18) x = 34 - i;
							else x = i;
							frames[j][i] = new e(texture, ((x + r) % 8 ) * 64, ((x + r) / 8)*64, 64, 64);
							if(i>=18) frames[j][i].a(true, false);
						}
					}
				break;
			case 3:
				texture = GameAssets.getTexture(20);
					for(int j=0; j<frames.length; j++) {
						int r = j * 18;
						int x;
						for(int i=0; i<frames[j].length; i++) {
							if(i>=18) x = 34 - i;
							else x = i;
							frames[j][i] = new e(texture, ((x + r) % 8 ) * 64, ((x + r) / 8)*64, 64, 64);
							if(i>=18) frames[j][i].a(true, false);
						}
					}
				break;
			case 4:
				texture = GameAssets.getTexture(65);
					for(int j=0; j<frames.length; j++) {
						int r = j * 18;
						int x;
						for(int i=0; i<frames[j].length; i++) {
							if(i>=18) x = 34 - i;
							else x = i;
							frames[j][i] = new e(texture, ((x + r) % 8 ) * 64, ((x + r) / 8)*64, 64, 64);
							if(i>=18) frames[j][i].a(true, false);
						}
					}
				break;
		}
		//do the shoot effect for the tower
		switch(towerType) {
		// Only types 0 and 4 get an effect. For the other types shootEffect stays null, and state
		// 1 then waits on bullet instead.
		case 0:
			shootEffect = GameAssets.obtainEffect(5);
			break;
		case 4:
			shootEffect = GameAssets.obtainEffect(6);
			break;
		}
	}
	
	/**
	 * level - 1 picks the frame row, so level must stay between 1 and 3. All three states draw
	 * alike, except that state 1 also draws the shoot effect.
	 */
	protected final void a(l spriteBatch, float parentAlpha) {
		switch(state) {
		case 0:
			if(ticker == null) {
				drawShadow(spriteBatch);
				spriteBatch.a(frames[level - 1][column], n_2, o);
			}
			else ticker.draw(spriteBatch);
			break;
		case 1:
			if(ticker == null) {
				drawShadow(spriteBatch);
				spriteBatch.a(frames[level - 1][column], n_2, o);
			}
			else ticker.draw(spriteBatch);
			if(shootEffect != null) {
				shootEffect.a(spriteBatch, GameScreen.deltaTime);
			}
			break;
		case 2:
			if(ticker == null) {
				drawShadow(spriteBatch);
				spriteBatch.a(frames[level - 1][column], n_2, o);
			}
			else ticker.draw(spriteBatch);
			break;
		}
	}
	
    /**
     * This forces state 2 even in the middle of a shot, so a new target always makes the tower
     * turn before it can fire again.
     */
    public final void setTarget(Enemy target) {
    	this.target = target;
    	setState(2);
    }

	protected final boolean a(float x, float y, int pointer) {
		return (x>0 && y>0 && x<p && y<q);
	}
	
	/**
	 * Advances the tower by one step per call, and each state decides its own exit.
	 */
	public final void release() {
		
		switch(state) {
		case 0:
			if(target != null) {
				if(target.isFinished()) {
					target = null;
				}
				else {
					if(distance(this, target) > range) {
						target = null;
					}
					else {
						currentTime = System.currentTimeMillis();
						// With a fireDelay of 1000, a tower that last fired at t fires again once
						// the clock reaches t + 1000, if the target is still alive and in range.
						if((currentTime - lastFireTime) >= fireDelay) {
							Enemy foe = target;
							switch(towerType) {
							case 0:
								foe.takeDamage(damage, 0);
			            		break;
							case 1:

								// Type 1 spawns at the muzzle offset and is aimed by angle; types
								// 2 to 4 use fixed offsets from the tower's corner.
								bullet = new Turret("bullet", 1, n_2 + muzzleX - 16, o + muzzleY - 16, damage, foe, this);
					      		GameScreen.addBullet(bullet);
					      		bullet.setScale(angle);
								break;
							case 2:
								
								bullet = new Turret("bullet", 4, n_2 + 24, o + 24, damage, foe, this);
					      		GameScreen.addBullet(bullet);
								break;
							case 3:
								
								bullet = new Turret("bullet", 2, n_2 + 32, o + 48, damage, foe, this);
					      		GameScreen.addBullet(bullet);
								break;
							case 4:
								bullet = new Turret("bullet", 0, n_2 + 24, o + 24, damage, foe, this);
					      		GameScreen.addBullet(bullet);
								break;
							}
							// lastFireTime moves only when a shot is made, so an idle tower fires
							// as soon as a target enters range.
							setState(1);
				            lastFireTime = currentTime;
						}
					}
				}
			}
			break;
		case 1:
			currentTime = System.currentTimeMillis();
			// A null shootEffect means type 1, 2 or 3, and each of those sets bullet just before
			// entering state 1, so bullet is non-null here. It returns to state 2 to re-aim before
			// the next shot.
			if(shootEffect == null) {
				if(bullet.isFinished()) {
					setState(2);
				}
			}
			else {
				// Types 0 and 4 keep turning while the effect runs and go straight to state 0 once
				// shootEffect.b() is true, without waiting for any bullet.
				aimAtTarget();
				if(shootEffect.b()) {
					setState(0);
				}
			}
			break;
		case 2:
			// The tower leaves state 2 only once it faces the target or has none.
			if(aimAtTarget()) setState(0);
			break;
		}
	}

	/**
	 * The c test always rejects.
	 */
	protected final boolean c(float x, float y, int pointer) {
		return false;
	}

	protected final boolean b(float x, float y, int pointer) {
		return (x>0 && y>0 && x<p && y<q);
	}

	/**
	 * level starts at 1 of 3, and ToolButton shows the upgrade price only below the last level.
	 */
	public final boolean canUpgrade() {
		return (level < maxLevel);
	}
}

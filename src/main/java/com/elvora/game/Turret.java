/*
 * Projectile advanced by release() calls. load takes a pooled GameAssets effect by kind, 0 to 5,
 * and each call moves or waits; on a hit it damages the target Enemy, hides itself and returns the
 * effect under the id it came from. Kinds 0, 2 and 4 home through chase, and kinds 2 and 4 then
 * add a kind 3 or 5 follow-up via GameScreen.addBullet, with kind 4 also slowing the target.
 * isFinished is true once hidden or when effect.b() returns true.
 */
package com.elvora.game;

import java.util.List;

public final class Turret extends AnimatedSprite {

	private com.badlogic.gdx.graphics.g2d.k effect;
	
	/** Movement speed in x-axis */
	private float velocityX;

	/** Movement speed in y-axis */
	private float velocityY;
	
	/**
	 * chase uses this as a rate per thousand frameTime units for kinds 0, 2 and 4, and as a
	 * per-call step in its kind 1 branch.
	 */
	private int speed = 320;
	/**
	 * frameTime at the last chase step, so each step's length follows the time since the previous
	 * one.
	 */
	long lastTick;
	
	private int kind;
	
	private Enemy target;
	private int damage;
	private Tower sourceTower;
	
	public Turret(final String name, 
			final int kind, 
			final float x, 
			final float y,
			final int damage,
			final Enemy target,
			final Tower sourceTower) {
		
		super(name);
		
		this.kind = kind;
		this.n_2 = x;
		this.o = y;
		p = 32;
		q = 32;
		
		this.target = target;
		this.damage = damage;
		
		this.sourceTower = sourceTower;
		
		load();
	}
	
	@Override
    protected final boolean c(final float x, final float y, final int pointer) {
        return false;
    }

    @Override
	protected final boolean a(final float x, final float y, final int pointer) {
    	
    	return false;
	}

    @Override
	protected final boolean b(final float x, final float y, final int pointer) {
    	
    	return false;
	}
    
    @Override
    public void load() {
        
        switch(kind) {
        	case 0:
				texture = GameAssets.getTexture(0);
				// Kind 0 alone has sprite frames, cut into 32 by 32 cells; other kinds are drawn
				// only through their effect.
				frames = com.badlogic.gdx.graphics.g2d.e.split(texture, 32, 32);
				effect = GameAssets.obtainEffect(1);
				effect.a();
				effect.a((this.n_2 + 16), (this.o + 16) + offsetY);
				break;
        	case 1:
        		
				effect = GameAssets.obtainEffect(3);
				effect.a();
				effect.a((this.n_2 + 16), (this.o + 16));

				break;
        	case 2:
				effect = GameAssets.obtainEffect(7);
				effect.a();
				effect.a((this.n_2 + 16), (this.o + 16));
				break;
        	case 3:
				effect = GameAssets.obtainEffect(8);
				effect.a();
				effect.a((this.n_2 + 16), (this.o + 16));
				break;
        	case 4:
				effect = GameAssets.obtainEffect(9);
				effect.a();
				effect.a((this.n_2 + 16), (this.o + 16));
				break;
        	case 5:
				effect = GameAssets.obtainEffect(10);
				effect.a();
				effect.a((this.n_2 + 16), (this.o + 16));
				effect.a((this.n_2 + 16), (this.o + 16));
        	break;
        }

        // Starts the timing so the first chase step covers only the time since creation.
        lastTick = GameScreen.frameTime;
    }
    
    private int shotCount = 0;
    private boolean fired = false;
    private int phase = 0;
    private float offsetY;
    private float angle;
    private boolean rising = true;
    private final int maxHp = 100;
    
    private boolean flipX;
    private boolean flipY;
    
    private void chase() {
    	

    	float dx, dy, dist;
    	
		switch(kind) {
			case 0:
			case 4:
			case 2:
		    	dx = -n_2 + target.getCenterX();
		    	dy = -o + target.getCenterY();
				dist = (float)Math.sqrt(dx*dx+dy*dy);
				
				final long delta = GameScreen.frameTime - lastTick;
				lastTick = GameScreen.frameTime;
				
				
		    	// delta * speed / 1000 is integer arithmetic, so with delta 16 and speed 320 it
		    	// gives 5, not 5.12; that length is then split along dx and dy over dist.
		    	velocityX = (delta * speed / 1000) * dx / (dist);
		    	velocityY = (delta * speed / 1000) * dy / (dist);
		    	
		    	if (target.getCenterX() != n_2)
		    		n_2 += velocityX;
		    	if (target.getCenterY() != o)
		    		o += velocityY;
		    	
				if (speed < 320)
					speed += 40;
				
        		break;
        	case 1:
	    	// Kind 1 moves each axis at most speed toward target.n_2 and target.o, landing exactly
	    	// when closer than that.
	    	if (target.n_2 > n_2) {
	    		if (target.n_2 - n_2 < speed)
	    		n_2 += target.n_2 - n_2;
	    		else
	    		n_2 += speed;
	    	}	else if (target.n_2 < n_2) {
	    		if (n_2 - target.n_2 < speed)
	    		n_2 -= n_2 - target.n_2;
	    		else
	    		n_2 -= speed;
	    	}
	    	
	    	if (target.o > o) { 
	    		if (target.o - o < speed)
	    			o += target.o - o;
	    		else
	    			o += speed;
	    	} else if (target.o < o) {
	    		if (o - target.o < speed)
	    			o -= o - target.o;
	    		else
	    			o -= speed;
	    	}
        	break;
		}
    }
    
    @Override
    public final void release() {
    	if (!visible) return; 
    	
    	switch (kind) {
        	case 0:
        		// Kind 0 first climbs 10 per call; after 11 calls offsetY is 110, the climb ends,
        		// and lastTick is reset so the climbing time is not counted in the first chase
        		// step.
        		if (rising) {
        			offsetY += 10.0f;
        			effect.a((this.n_2 + 16), (this.o + 16) + offsetY);        			
        			if (offsetY > 100) {
        				rising = false;
        				angle = 180;
        				lastTick = GameScreen.frameTime;
        			}
        		} else {
        			
        			chase();
        			
					effect.a((this.n_2 + 16), (this.o + 16) + offsetY);
					
	    			float dx2 = n_2 - target.getCenterX();
	    			float dy2 = (o+offsetY) - target.getCenterY();
	    			float dist2 = (float) Math.sqrt(dx2*dx2+dy2*dy2);
	    			
	    			// The angle is acos of dx2 over the distance, negated when dy2 is negative,
	    			// plus 90: a turret due right of the target gets acos(1) = 0 and an angle of
	    			// 90.
	    			float degrees = (float)Math.toDegrees(Math.acos(dx2/dist2));
	    			
	    			if (dy2 < 0)
	    				degrees = -degrees;
	    			

	    			angle = degrees + 90;
	    			
	    			// offsetY drops 10 per call down to 20, nine calls from 110, before any hit
	    			// test; the hit test uses o rather than o + offsetY, against half of p and q,
	    			// which is 16.
	    			if (offsetY > 20) {
	    				offsetY -= 10.0f;
	    			}
	    			else if (Math.abs(n_2 - target.getCenterX()) < p / 2 &&
	    					Math.abs(o - target.getCenterY()) < q / 2) {
	    				
	    				target.takeDamage(damage, 0);
	    				visible = false;
	    			}
	    			


        		}
        		break;
        	case 1:
        		
        		// Kind 1 never moves; it calls takeDamage with 1 as the second argument once
        		// effect.b() returns true.
        		if (effect.b()) {
        			
					target.takeDamage(damage, 1);
                    
        			
        			visible = false;
        		}
        		break;
			case 2:
			case 4:

				chase();
				
				effect.a(this.n_2, this.o);
				
				
				if (Math.abs(this.n_2 - target.getCenterX()) < (p) / 2 &&
						Math.abs(this.o - target.getCenterY()) < (p) / 2) {
					
					Turret followUp;
					
					if (kind == 4) {
						target.applySlow(damage, sourceTower.slowTime, sourceTower.slowPercent);
						// The follow-up starts at the hit point with the same damage, target and
						// tower; kind 3 deals area damage, kind 5 does not.
						followUp = new Turret("bullet", 5, n_2, o, damage, target, sourceTower);
					} else {
						followUp = new Turret("bullet", 3, n_2, o, damage, target, sourceTower);
					}
					
					GameScreen.addBullet(followUp);
					visible = false;
				}
				
				break;
        	case 3:
        	case 5:
        		
        		// Kinds 3 and 5 wait two calls, so area damage lands on the third call, and fired
        		// keeps it to once.
        		if (shotCount < 2)
        			shotCount++;
        		
        		else if (!fired && kind != 5) {
        			
        			// damage every enemy within 128 pixels, except kind 9
        			for (com.badlogic.gdx.a.a.e actor : (List<com.badlogic.gdx.a.a.e>) GameScreen.enemyGroup.a()) {
        				
        				if (GameScreen.distance(new com.badlogic.gdx.math.i(actor.n_2, actor.o), 
        						new com.badlogic.gdx.math.i(this.n_2, this.o)) <= 128 && 
        						((Enemy)actor).kind != 9)
        					((Enemy)actor).takeDamage(damage, 2);
        				
        			}

        			fired = true;
        		}
        		
        		if (effect.b())
        			visible = false;
        		break;
        }
		
		// Because release returns at once when not visible, this runs only on the call that hid
		// the turret, so each effect goes back once, under the id used in load.
		if (!visible && effect != null) {
			switch (kind) {
        	case 0:
        		GameAssets.returnEffect(effect, 1); break;
        	case 1:
        		GameAssets.returnEffect(effect, 3); break;
			case 2:
				GameAssets.returnEffect(effect, 7); break;
			case 3:
				GameAssets.returnEffect(effect, 8); break;
			case 4:
				GameAssets.returnEffect(effect, 9); break;
			case 5:
				GameAssets.returnEffect(effect, 10); break;
			}
		}
    }
    
    /**
     * Needs a kind from 0 to 5, so that load has set effect.
     */
    public final void setScale(final float scale) {
    	effect.b(scale, scale);
    }

	@Override
	protected final void a(final com.badlogic.gdx.graphics.g2d.l batch, final float parentAlpha) {
		if (visible) {
			
			switch (kind) {
				
	        	case 0:
	        		
	        		if (rising) {
	        			// Kind 0 stays undrawn until it has climbed 30.
	        			if (offsetY < 30) return;
	        		}
					
					frames[0][column].a(flipX, flipY);
					
	    			batch.a(frames[0][column], 
							n_2, o + offsetY,
							16, 16,
							32,32, 1, 1, angle
							);
					
					frames[0][column].a(flipX, flipY);
					
	        		break;
	        	case 1:

	        		break;
				case 4:
				case 2:


					break;
	        	case 3:
				case 5:
	        		
	    			break;
				// Kinds outside 0 to 5 get no effect from load, so nothing is drawn for them.
				default:
					return;
			}
			
			
			effect.a(batch, GameScreen.frameTime);
	    	
		}
	}
	
	public final boolean isFinished() {
		
		return !visible || effect.b();
	}

}

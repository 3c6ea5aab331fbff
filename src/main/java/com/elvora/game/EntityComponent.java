package com.elvora.game;

/**
 * Calls release() on its actor at a fixed interval
 */
public final class EntityComponent extends com.badlogic.gdx.a.a.a_2 {
	
	private float elapsed = 0;
	
	/** Actor to update */
	private Releasable releasable;
	
	@Override
	public final void a(final float delta) {
	
		elapsed += delta;
		
		final float frameIntervalInSeconds = 1.0f / com.badlogic.gdx.j.b.f();
		
		// At most one release happens per call. elapsed restarts at 0, dropping any overshoot.
		if (elapsed > frameIntervalInSeconds) {
			releasable.release();
			elapsed = 0;
		}
	}

	@Override
	public final void a(com.badlogic.gdx.a.a.e actor) {
		
		elapsed = 0;
		
		// Only a Releasable actor is recorded, and a(delta) needs one.
		if (actor instanceof Releasable) {
			releasable = (Releasable)actor;
		}
	}

	@Override
	public final boolean a() {
		return false;
	}
}

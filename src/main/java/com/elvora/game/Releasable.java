/*
 * Contract for objects with a no-argument release() method, which AnimatedSprite implements.
 */
package com.elvora.game;

public interface Releasable {

	public void release();
}

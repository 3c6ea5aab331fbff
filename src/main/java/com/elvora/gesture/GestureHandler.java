/*
 * Turns pointer down, up and drag callbacks into tap, pan and zoom calls, tracking only pointers 0
 * and 1. Pointer 0 taps on a quick release and pans when dragged. Once both pointers have dragged
 * positions, distance changes zoom, and panning stays off until both lift.
 */
package com.elvora.gesture;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.math.i;

public abstract class GestureHandler implements c_2 {

	/*
	 * Basic Process: touch dragged -> pan 
	 *              : touch up -> tap 
	 *              : touch dragged (two points) -> zoom
	 */
	private long downTime;
	private long upTime;

	private boolean touching;// 第一点
	private boolean secondTouching;// 第二点
	private i firstPoint;// 第一触点
	private i secondPoint;// 第二触点
	private int downX;
	private int downY;
	private int lastDistance;
	private int pinchDistance;
	private boolean pinched;// 缩放标志

	// touch down
	@Override
	public final boolean d(final int x, final int y, final int pointer) {
		// onDown runs before any state changes and its result is ignored; pointers above 1 are
		// only forwarded to it.
		onDown(x, y, pointer);
		if (pointer == 0) {
			downTime = System.currentTimeMillis();
			downX = x;
			downY = y;
			touching = true;
		}
		if (pointer == 1) {
			secondTouching = true;
		}
		return false;
	}

	public abstract boolean onDown(int x, int y, int pointer);

	// touch up
	@Override
	public final boolean e(final int x, final int y, final int pointer) {
		boolean consumed = onUp(x, y, pointer);
		if (pointer == 0) {
			upTime = System.currentTimeMillis();
			// Example: down at 1000 ms and up at 1250 ms gives 250 < 300, so tap fires unless onUp
			// returned true, even after a pan.
			if (upTime - downTime < 300 && !consumed) {
				tap(x, y, pointer);
			}
			touching = false;
			firstPoint = null;
			lastDistance = 0;
		}
		if (pointer == 1) {
			secondTouching = false;
			secondPoint = null;
			lastDistance = 0;
		}
		if (!touching && !secondTouching) {
			pinched = false;
		}
		return false;
	}

	public abstract boolean onUp(final int x, final int y, final int pointer);

	// touch dragged
	@Override
	public final boolean f(final int x, final int y, final int pointer) {
		if (touching && pointer == 0) {
			firstPoint = new i(x, y);
		}
		if (secondTouching && pointer == 1) {
			secondPoint = new i(x, y);
		}
		if (firstPoint != null && secondPoint != null) {
			pinchDistance = (int) (Math.sqrt(Math.pow(firstPoint.a - secondPoint.a, 2)
					+ Math.pow(firstPoint.b - secondPoint.b, 2)));
			if (lastDistance == 0) {
				lastDistance = pinchDistance;
			}
			// Example: baseline 200 and new distance 175 gives 195 < 200, so zoom out and rebase
			// to 175; 190 would fall inside the 20-pixel band and change nothing.
			if (pinchDistance + 20 < lastDistance) {
				zoom(false);
				lastDistance = pinchDistance;
			} else if (pinchDistance > lastDistance + 20) {
				zoom(true);
				lastDistance = pinchDistance;
			}
			pinched = true;
		} else {
			// Once pinched, panning stays off until both pointers are up. Only pointer 0 pans, as
			// downX and downY are its points.
			if (!pinched && pointer == 0) {
				// Example: anchor x 100 and a drag to 115 moves 15 > 10, so pan(15, ...) runs and
				// the anchor becomes 115.
				if (Math.abs(downX - x) > 10 || Math.abs(downY - y) > 10) {
					pan(x - downX, y - downY);
					downX = x;
					downY = y;
				}
			}
		}

		return false;
	}

	public abstract void zoom(boolean zoomIn);

	public abstract void pan(int deltaX, int deltaY);

	public abstract void tap(int x, int y, int pointer);

}

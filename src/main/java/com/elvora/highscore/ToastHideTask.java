/*
 * Runnable that calls its helper's displayToast when a posted delay expires.
 */
package com.elvora.highscore;

final class ToastHideTask implements Runnable {
	private ToastHelper helper;

	ToastHideTask(ToastHelper helper) {
		this.helper = helper;

	}

	@Override
	public final void run() {
		helper.displayToast();
	}

}

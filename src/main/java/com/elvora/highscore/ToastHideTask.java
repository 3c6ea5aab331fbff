package com.elvora.highscore;

/**
 * ToastHelper.displayToast posts this task, which calls back to re-show the toast.
 */
final class ToastHideTask implements Runnable {
	private ToastHelper helper;

	ToastHideTask(ToastHelper ToastHelper) {
		this.helper = ToastHelper;

	}

	@Override
	public final void run() {
		helper.displayToast();
	}

}

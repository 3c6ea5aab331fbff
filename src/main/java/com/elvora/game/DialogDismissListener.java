package com.elvora.game;

import android.content.DialogInterface;
import android.os.Looper;

/** Dismiss dialog and reset state */
final class DialogDismissListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	/** Containing screen */
	private GameScreen owner;
	
	/** Creates a dismiss event listener for the dialog box */
	DialogDismissListener(final GameScreen owner) {
		
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Music is switched on at every dismiss. Only state 10 is reset to 0; other states are
		// kept.
		GameConstants.registerDeclined = true;
		
		if (GameScreen.screenState == 10)
			GameScreen.screenState = 0;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		
		// The dialog was built on its own thread's looper; however it closes, that looper is quit
		// so the thread ends.
		Looper.myLooper().quit();
	}
}

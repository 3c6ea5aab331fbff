package com.elvora.game;

import android.content.DialogInterface;

/** Dismiss dialog and reset state */
final class DialogDismissListener implements DialogInterface.OnClickListener {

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
		GameConstants.musicOn = true;
		
		if (GameScreen.screenState == 10)
			GameScreen.screenState = 0;
	}
}

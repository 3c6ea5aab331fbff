/*
 * Dialog click handler that registers the name and password typed in the owner's fields through
 * GameScreen.appClient; it does nothing without a client or with a name under two characters.
 */
package com.elvora.game;

import android.content.DialogInterface;

final class LoginClickListener implements DialogInterface.OnClickListener {
	
	/** containing GameScreen */
	final GameScreen owner;
	
	/** Login Event Listener */
	LoginClickListener(final GameScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		
		if (GameScreen.appClient == null) {
			return;
		}
		
		final String uname = owner.userField.getText().toString();
		final String pass = owner.passwordField.getText().toString();
		
		if (uname.length() > 1) {
			try {
				owner.registerResult = GameScreen.appClient.registerUser(uname,pass);
				// When the client's user name is non-empty and the register result is null or
				// empty, registered is set, and on screen state 6 or 7 the score is uploaded.
				if (!GameScreen.appClient.getUserName().equals("") && (owner.registerResult == null || "".equals(owner.registerResult))) {
					
					GameConstants.registered = true;
					
					if (GameScreen.screenState == 7 ||
						GameScreen.screenState == 6) {
						
						owner.uploadScore();
					}
			
				} else if (owner.registerResult.equals("543")) {
					new LooperSetupThread(this).start();
				} else if (GameScreen.appClient.getUserName().equals("")) {
					
					owner.registerResult.equals("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

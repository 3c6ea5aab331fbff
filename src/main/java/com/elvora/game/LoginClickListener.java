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
		
		// Without a client, the dialog click does nothing.
		if (GameScreen.userClient == null) {
			return;
		}
		
		// The name comes from secondField and the password from firstField.
		final String uname = owner.secondField.getText().toString();
		final String pass = owner.firstField.getText().toString();
		
		// Names shorter than two characters are ignored.
		if (uname.length() > 1) {
			try {
				owner.loginResult = GameScreen.userClient.login(uname,pass);
				// Success means a non-empty status with a null or empty login result. Refresh only
				// happens in states 6 and 7.
				if (!GameScreen.userClient.getStatus().equals("") && (owner.loginResult == null || "".equals(owner.loginResult))) {
					
					GameConstants.soundOn = true;
					
					if (GameScreen.state == 7 ||
						GameScreen.state == 6) {
						
						owner.refresh();
					}
			
				} else if (owner.loginResult.equals("543")) {
					new LooperSetupThread(this).start();
				} else if (GameScreen.userClient.getStatus().equals("")) {
					
					owner.loginResult.equals("");
				}
			} catch (Exception e) {
				// Any exception is printed and swallowed, and loginResult keeps its last assigned
				// value.
				e.printStackTrace();
			}
		}
	}
}

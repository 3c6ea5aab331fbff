/*
 * Limits typing to ASCII letters and digits. NumberKeyListener drops any key whose character is
 * not in getAcceptedChars, while getInputType reports plain text, so the keyboard offered is not a
 * numeric one.
 */
package com.elvora.game;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener shared by the user and password fields: letters and digits only.
 */
final class AccountKeyListener extends NumberKeyListener {

	private static final char[] ACCEPTED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

	private GameScreen owner;

	AccountKeyListener(final GameScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}

/*
 * Caps the owner's passwordField: beforeTextChanged records the text, and afterTextChanged trims
 * the edit when that text held over 16 characters, then resets the field and restores the cursor.
 */
package com.elvora.game;

import android.text.Editable;
import android.text.TextWatcher;

final class FirstFieldLengthWatcher implements TextWatcher {

	private GameScreen owner;
	
	private int selectionStart;
	private int selectionEnd;
	
	private CharSequence previousText;
	
	FirstFieldLengthWatcher(final GameScreen owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void afterTextChanged(final Editable s) {
		
		this.selectionStart = owner.passwordField.getSelectionStart();
		this.selectionEnd = owner.passwordField.getSelectionEnd();
		
		if (previousText.length() > 16) {
			// Removes from one before the selection start to the selection end; when a keystroke
			// leaves the cursor at 18, delete(17, 18) drops the character just typed.
			s.delete(selectionStart-1, selectionEnd);
			
			final int tempSelection = selectionStart;
			owner.passwordField.setText(s);
			owner.passwordField.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		previousText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}

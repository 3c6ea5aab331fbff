package com.elvora.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps secondField near 16 characters by trimming at the cursor.
 */
final class SecondFieldLengthWatcher implements TextWatcher {

	private GameScreen owner;
	
	private int selectionStart;
	private int selectionEnd;
	
	private CharSequence previousText;
	
	SecondFieldLengthWatcher(final GameScreen owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void afterTextChanged(final Editable s) {
		
		this.selectionStart = owner.userField.getSelectionStart();
		this.selectionEnd = owner.userField.getSelectionEnd();
		
		// When previousText held more than 16 characters, the character before the cursor is
		// removed and the cursor goes back to selectionStart.
		if (previousText.length() > 16) {
			s.delete(selectionStart-1, selectionEnd);
			
			final int tempSelection = selectionStart;
			owner.userField.setText(s);
			owner.userField.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		// afterTextChanged checks the length of this saved text.
		previousText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}

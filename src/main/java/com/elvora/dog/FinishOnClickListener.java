/*
 * Dialog click listener that finishes the TestMain activity given at construction, whatever button
 * index the click reports.
 */
package com.elvora.dog;

import android.content.DialogInterface;

/**
 * Finish activity upon click.
 */
final class FinishOnClickListener implements
		DialogInterface.OnClickListener {

	private TestMain activity;

	FinishOnClickListener(TestMain activity) {
		
		this.activity = activity;
		
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {

		activity.finish();

	}
	
}

/*
 * Shows the fifth article by putting string cnt5_text into the txt_content view of the
 * office_decorating_cnt layout when the screen is created.
 */
package com.welridor.office.decorating.ideas.o1;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * Article screen; its title is the activity label in the manifest.
 */
public class OfficeDecoratingIdeas5Cnt extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first, or findViewById on the next line finds no view and the
		// cast call fails.
		setContentView(R.layout.office_decorating_cnt);
		((TextView) findViewById(R.id.txt_content)).setText(R.string.cnt5_text);
	}
}

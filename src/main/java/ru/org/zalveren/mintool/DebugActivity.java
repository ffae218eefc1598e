package ru.org.zalveren.mintool;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Opened by SketchApplication's crash handler; shows the stack trace that it hands on under "error".
 */
public class DebugActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Built in code: a layout resource would renumber the ids that R.java fixes.
		final TextView _error = new TextView(this);
		_error.setText(getIntent().getStringExtra("error"));
		_error.setTextIsSelectable(true);
		final ScrollView _scroll = new ScrollView(this);
		_scroll.addView(_error);
		setContentView(_scroll);
	}
}

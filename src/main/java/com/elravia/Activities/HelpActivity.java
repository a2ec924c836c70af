package com.elravia.Activities;

import android.app.Activity;
import android.os.Bundle;

import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.Utils;

/**
 * How to use the menu, the lists, the reader and bookmarks.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.beginScreen(this, Actions.helpActivity, R.layout.activity_help);
	}

	@Override
	public void onBackPressed() {
		Utils.goBack(this);
	}
}

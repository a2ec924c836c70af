/*
 * Surah list screen: SorahListAdapter fills list_lv and calls onItemClicked with the tapped surah,
 * which opens the reader at that surah's page.
 */
package com.elravia.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.elravia.Adapters.SorahListAdapter;
import com.elravia.Adapters.interfaces.OnItemClicked;
import com.elravia.Models.SurahModel;
import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.Utils;

/**
 * List of all surahs. Tapping one opens the reader at that surah's first page.
 */
public class SorahListActivity extends Activity implements OnItemClicked {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils utils = Utils.beginScreen(this, Actions.sorahListActivity, R.layout.activity_list);
		// TOTAL_IMAGES is refreshed from the images on disk before any tap converts a page.
		Utils.TOTAL_IMAGES = utils.getFilePaths().length - 1;
		ListView listView = findViewById(R.id.list_lv);
		listView.setAdapter(new SorahListAdapter(this, "", this));
	}

	@Override
	public void onItemClicked(SurahModel surah) {
		// The zero-based page becomes the counting-down index: page 1 with TOTAL_IMAGES 3 gives
		// index 2, and the reader shows 3 - 2 = 1.
		Utils.openReader(this, Actions.sorahListActivity, Utils.TOTAL_IMAGES - surah.getPage());
	}

	@Override
	public void onBackPressed() {
		Utils.goBack(this);
	}
}

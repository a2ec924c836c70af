/*
 * Lists the saved bookmarks and opens the reader at the one tapped. The "bookmarks" preference
 * holds zero-based page numbers separated by commas, and each row shows its number plus one. A tap
 * turns that page back into the reader's counting-down index, TOTAL_IMAGES - page, and passes it
 * to Utils.openReader.
 */
package com.elravia.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.Utils;

/**
 * The saved bookmarks, a row a page. Tapping one opens the reader at that page.
 */
public class BookmarkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils utils = Utils.beginScreen(this, Actions.bookmarkActivity, R.layout.activity_list);
		// TOTAL_IMAGES has to be set before any tap converts a page; with images 0..3 it is 3.
		Utils.TOTAL_IMAGES = utils.getFilePaths().length - 1;

		// An empty preference splits into no entries, which gives an empty list.
		final String[] pages = TextUtils.split(SharePreferUtils.getString(this, "bookmarks", ""), ",");
		String[] rows = new String[pages.length];
		for (int i = 0; i < pages.length; i++)
			rows[i] = "Page " + (Integer.parseInt(pages[i]) + 1);
		ListView listView = findViewById(R.id.list_lv);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With TOTAL_IMAGES 3, bookmark 2 gives index 1, and the reader shows page 3 - 1 =
				// 2.
				Utils.openReader(BookmarkActivity.this, Actions.bookmarkActivity,
						Utils.TOTAL_IMAGES - Integer.parseInt(pages[position]));
			}
		});
	}

	@Override
	public void onBackPressed() {
		Utils.goBack(this);
	}
}

package com.elravia.Activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reader. A page index counts down from Utils.TOTAL_IMAGES, so index i shows the zero-based
 * page TOTAL_IMAGES - i, and the next page is index i - 1.
 */
public class QuranActivity extends Activity implements View.OnClickListener {
	private ImageView ivPage;
	private String[] filePaths;
	private int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils utils = Utils.beginScreen(this, Actions.quranActivity, R.layout.activity_quran);
		filePaths = utils.getFilePaths();
		Utils.TOTAL_IMAGES = filePaths.length - 1;
		// Opened without a page (Resume), it shows the index saved last, else the first page.
		pageIndex = getIntent().getIntExtra("key_page_index",
				SharePreferUtils.getInt(this, "key_page_index", Utils.TOTAL_IMAGES));

		ivPage = findViewById(R.id.quran_iv_page);
		findViewById(R.id.quran_b_next).setOnClickListener(this);
		findViewById(R.id.quran_b_previous).setOnClickListener(this);
		findViewById(R.id.quran_b_bookmark).setOnClickListener(this);
		showPage();
	}

	private void showPage() {
		SharePreferUtils.setInt(this, "key_page_index", pageIndex);
		int page = Utils.TOTAL_IMAGES - pageIndex;
		if (page >= 0 && page < filePaths.length)
			ivPage.setImageBitmap(BitmapFactory.decodeFile(filePaths[page]));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quran_b_next:
			if (pageIndex > 0) {
				pageIndex--;
				showPage();
			}
			break;
		case R.id.quran_b_previous:
			if (pageIndex < Utils.TOTAL_IMAGES) {
				pageIndex++;
				showPage();
			}
			break;
		case R.id.quran_b_bookmark:
			// Bookmarks are zero-based page numbers, kept as one comma-separated string.
			String page = String.valueOf(Utils.TOTAL_IMAGES - pageIndex);
			List<String> bookmarks = new ArrayList<String>(Arrays.asList(
					TextUtils.split(SharePreferUtils.getString(this, "bookmarks", ""), ",")));
			if (!bookmarks.contains(page)) {
				bookmarks.add(page);
				SharePreferUtils.setString(this, "bookmarks", TextUtils.join(",", bookmarks));
			}
			Toast.makeText(this, "Bookmark saved", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Utils.goBack(this);
	}
}

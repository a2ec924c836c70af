/*
 * Shows the parah list as a grid and opens the reader at the chosen parah's page. Creation applies
 * fullscreen, orientation, saved brightness and a crash handler, sets Utils.TOTAL_IMAGES from the
 * file path count, then binds a ParaListAdapter and loads all parah rows from QuranHelper for its
 * click handler. Back navigation is handed to Utils.goBack.
 */
package com.elravia.Activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.GridView;

import com.elravia.Adapters.ParaListAdapter;
import com.elravia.Adapters.interfaces.OnGridViewItemClicked;
import com.elravia.DatabaseHelper.QuranHelper;
import com.elravia.DefaultExceptionHandler;
import com.elravia.Models.ParahModel;
import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

import java.util.List;

public class ParahListActivity extends FragmentActivity {
	private GridView paraGridView;
	private Utils mUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Actions.currentAction = Actions.parahListActivity;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Utils utils = new Utils(this);
		utils.setScreenOrientation(this);
		setContentView(R.layout.activity_para_list);

		// for change the brightness
		StaticVariables.mContext = this;
		utils.setBrightness(this);
		adjustBrightness(SharePreferUtils.getFloat(this, "quran_setting_brightness",
				Utils.getSystemBrightness(this)));

		Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

		mUtils = new Utils(this);
		// Set to the path count minus one, the highest index; it must be set before the click
		// handler below reads it.
		Utils.TOTAL_IMAGES = mUtils.getFilePaths().length - 1;

		initViews();

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Rotating 180 degrees about the Y axis mirrors the grid so its items run right to
				// left; setRotationY exists only from Honeycomb on, hence the version check.
				paraGridView.setRotationY(180);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final ParaListAdapter paraAdapter = new ParaListAdapter(ParahListActivity.this);
		paraGridView.setAdapter(paraAdapter);

		QuranHelper helper = new QuranHelper(this);
		// Loaded once here; the click handler uses the adapter position directly as an index into
		// this list, so both must keep the same order.
		final List<ParahModel> listParah = helper.getAllParah();

		paraAdapter.setOnGridViewItemClickListner(new OnGridViewItemClicked() {

			@Override
			public void onGridViewItemClick(int position) {

				// Converts the stored page to a reversed index: with 604 paths TOTAL_IMAGES is
				// 603, so page 1 opens index 602.
				Utils.openReader(ParahListActivity.this, Actions.parahListActivity,
						Utils.TOTAL_IMAGES - listParah.get(position).getPage());

			}
		});
	}

	private void adjustBrightness(float value) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = value;
		getWindow().setAttributes(lp);
	}

	private void initViews() {
		paraGridView = findViewById(R.id.para_gridView);
	}

	@Override
	public void onBackPressed() {
		Utils.goBack(this);
	}
}

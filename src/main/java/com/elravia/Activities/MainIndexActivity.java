/*
 * Shows the app's main menu screen: on creation it goes fullscreen, applies the orientation and
 * saved brightness, installs a crash handler and wires six menu buttons to this activity as their
 * click listener. Each button records this screen at the end of the shared
 * Actions.listHistoryStack, finishes this activity and starts the chosen screen with a middle-out
 * transition. The back key does not leave directly; it raises an exit confirmation dialog whose
 * Yes calls UIHelper.killApp and then finishes.
 */
package com.elravia.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elravia.DefaultExceptionHandler;
import com.elravia.R;
import com.elravia.UIHelper;
import com.elravia.Utils.Actions;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

import java.util.ArrayList;

public class MainIndexActivity extends Activity implements View.OnClickListener {

	private Button bResume, bHelp, bParaList, bSorahList, bBookmarks, bShare,	bIndex, bRateUs, bLikeUs, bMoreApps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records this screen in the shared Actions state; the same constant is what onClick later
		// pushes onto the history list.
		Actions.currentAction = Actions.mainIndexActivity;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Utils utils = new Utils(this);
		utils.setScreenOrientation(this);
		setContentView(R.layout.activity_main_index);

		// for change the brightness
		StaticVariables.mContext = this;
		utils.setBrightness(this);
		// The window brightness comes from the saved preference, falling back to the system
		// brightness when nothing is stored; adjustBrightness overrides it only for this
		// activity's window.
		adjustBrightness(SharePreferUtils.getFloat(this, "quran_setting_brightness",	Utils.getSystemBrightness(this)));

		// Replaces the process-wide handler for uncaught exceptions on every creation, handing it
		// this activity.
		Thread.setDefaultUncaughtExceptionHandler( new DefaultExceptionHandler(this));
		// Views must be looked up before setListeners runs, otherwise the button fields are still
		// null when listeners are attached.
		initViews();
		setListeners();

	}

	/**
	 * Changing the attributes object alone has no visible effect; setAttributes must be called
	 * again to apply the new brightness.
	 */
	private void adjustBrightness(float value) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = value;
		getWindow().setAttributes(lp);
	}

	private void setListeners() {
		bResume.setOnClickListener(this);
		bHelp.setOnClickListener(this);
		bParaList.setOnClickListener(this);
		bSorahList.setOnClickListener(this);
		bBookmarks.setOnClickListener(this);
		bIndex.setOnClickListener(this);
	}

	private void initViews() {
		bResume = findViewById(R.id.fragmentMainIndex_b_resume);
		bHelp = findViewById(R.id.fragmentMainIndex_b_help);
		bParaList = findViewById(R.id.fragmentMainIndex_b_paraList);
		bSorahList = findViewById(R.id.fragmentMainIndex_b_sorahList);
		bBookmarks = findViewById(R.id.fragmentMainIndex_b_bookmarks);
		bIndex = findViewById(R.id.fragmentMainIndex_b_index);
	}

	@Override
	public void onClick(View v) {
		new Utils(this);
		// Every navigation branch follows the same steps (ensure the list exists, move this screen
		// to its end, finish, start, animate) so the history list and navigation stay consistent.
		switch (v.getId()) {
		case R.id.fragmentMainIndex_b_resume:
			if (Actions.listHistoryStack == null)
				Actions.listHistoryStack = new ArrayList<String>();
			// Removing before adding moves this screen's name to the end, e.g. [a, mainIndex, b]
			// becomes [a, b, mainIndex]; remove drops only the first match, so repeated clicks do
			// not pile up copies.
			Actions.listHistoryStack.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack.add(Actions.mainIndexActivity);
			// Finishing before starting the next screen keeps this one off the activity back
			// stack, leaving the history list as its record.
			finish();
			startActivity(new Intent(MainIndexActivity.this, QuranActivity.class));
			// Must come after startActivity to replace the default transition for this switch.
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			break;
		case R.id.fragmentMainIndex_b_paraList:
			if (Actions.listHistoryStack == null)
				Actions.listHistoryStack = new ArrayList<String>();
			Actions.listHistoryStack.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack.add(Actions.mainIndexActivity);
			finish();
			startActivity(new Intent(MainIndexActivity.this,ParahListActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			break;
		case R.id.fragmentMainIndex_b_sorahList:
			if (Actions.listHistoryStack == null)
				Actions.listHistoryStack = new ArrayList<String>();
			Actions.listHistoryStack.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack.add(Actions.mainIndexActivity);
			finish();
			startActivity(new Intent(MainIndexActivity.this,
					SorahListActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			break;
		case R.id.fragmentMainIndex_b_index:
			// Clears five mode flags in Actions before opening the index, so it opens without any
			// of those modes left over from earlier use.
			Actions.isGoToPageNumber = false;
			Actions.isSajda = false;
			Actions.isManzil = false;
			Actions.isParahList = false;
			Actions.isSorahList = false;
			if (Actions.listHistoryStack == null)
				Actions.listHistoryStack = new ArrayList<String>();
			Actions.listHistoryStack.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack.add(Actions.mainIndexActivity);
			finish();
			startActivity(new Intent(MainIndexActivity.this, IndexActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			break;
		case R.id.fragmentMainIndex_b_bookmarks:
			if (Actions.listHistoryStack == null)
				Actions.listHistoryStack = new ArrayList<String>();
			Actions.listHistoryStack
					.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack
					.add(Actions.mainIndexActivity);
			finish();
			startActivity(new Intent(MainIndexActivity.this, BookmarkActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			break;
		case R.id.fragmentMainIndex_b_help:
			if (Actions.listHistoryStack == null)
				Actions.listHistoryStack = new ArrayList<String>();
			Actions.listHistoryStack.remove(Actions.mainIndexActivity);
			Actions.listHistoryStack.add(Actions.mainIndexActivity);
			finish();
			startActivity(new Intent(MainIndexActivity.this, HelpActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			break;

		default:
			break;
		}

	}

	/**
	 * Replaces the default finish so that back on the main menu asks for confirmation instead.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Builds the confirmation from the rate-this-app layout, overwriting its title, message and
	 * button texts and clearing the title's drawables.
	 */
	private void showExitDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rate_this_app);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		Button btnNo = dialog
				.findViewById(R.id.dialogRateThisApp_b_notNow);
		Button btnYes = dialog
				.findViewById(R.id.dialogRateThisApp_b_ok);
		TextView tvTitle = dialog
				.findViewById(R.id.dialogRateThisApp_tv_title);
		TextView tvMessage = dialog
				.findViewById(R.id.dialogRateThisApp_tv_message);
		btnNo.setText("No");
		btnYes.setText("Yes");
		tvTitle.setCompoundDrawables(null, null, null, null);
		tvTitle.setText("Confirmation");
		tvMessage.setText("Do you want to exit?");
		btnNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.killApp(true);
				finish();
			}
		});

		// Not cancelable, so the back key or a touch outside cannot dismiss it; only No or Yes
		// closes it.
		dialog.setCancelable(false);
		dialog.show();
	}
}

package com.elravia.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elravia.DownloadManager.MyDownloadManager;
import com.elravia.R;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

/**
 * The app's start: fetches and unpacks the page images when they are missing, then opens the home
 * menu.
 */
public class SplashActivity2 extends Activity {
	private MyDownloadManager myDownloadManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Utils(this).setScreenOrientation(this);
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StaticVariables.mContext = this;
		StaticVariables.isSplashActivity = true;
		myDownloadManager = new MyDownloadManager();
		myDownloadManager.startDownload(new MyDownloadManager.OnDownload() {
			@Override
			public void onDownloadComplete() {
				startActivity(new Intent(SplashActivity2.this, MainIndexActivity.class));
				finish();
			}

			@Override
			public void onDownloadDisable() {
				showMessage("Please enable the Download Manager to download the Quran pages");
			}

			@Override
			public void onError() {
				showMessage("The Quran pages could not be downloaded, please try again");
			}
		});
	}

	// onError comes from the download's polling thread, so the message is shown on the UI thread.
	private void showMessage(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SplashActivity2.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		myDownloadManager.activityOnPause();
		StaticVariables.isSplashActivity = false;
	}
}

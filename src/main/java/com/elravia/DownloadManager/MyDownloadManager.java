/*
 * Drives a one-time fetch of a page image archive. startDownload shows a progress dialog. If
 * UnarchIntentService is already running, the dialog just shows unpacking progress; otherwise the
 * images folder is checked and the tar archive is downloaded through the system DownloadManager. A
 * background thread polls the download once a second and posts percentages to the dialog through a
 * Handler; on success it starts UnarchIntentService to unpack into the images folder. Unpacking
 * progress arrives as local broadcasts to unzippingProgress, which updates the dialog and, when
 * unpacking finishes, deletes the archive and calls onDownloadComplete. The download id is kept in
 * shared preferences under "download_id", with -1 meaning none.
 */
package com.elravia.DownloadManager;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.elravia.R;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MyDownloadManager {

    private static final String TAG = "MyDownloadManager";
    private DownloadManager downloadManager;
    private ProgressDialog mProgressDialog;
    private OnDownload mOnDownloadComplete;
    private Context mContext;

    /**
     * Volatile because the polling thread reads these flags while the main thread writes them.
     * isDownloading ends the poll loop, and isPaused stops dialog updates after activityOnPause.
     */
    private volatile boolean isPaused;
    private volatile boolean isDownloading;

    /**
     * Takes its context from StaticVariables.mContext, which must be set before construction. The
     * same context also hosts the progress dialog.
     */
    public MyDownloadManager() {
        this.mContext = StaticVariables.mContext;
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Must be called after startDownload, which registers the receiver and creates
     * mProgressDialog. The polling thread keeps running after this; isPaused only stops it from
     * touching the dialog.
     */
    public void activityOnPause() {
        LocalBroadcastManager.getInstance(mContext)
                .unregisterReceiver(unzippingProgress);

        mProgressDialog.dismiss();
        isPaused = true;
    }


    public interface OnDownload {
        void onDownloadComplete();

        void onDownloadDisable();

        void onError();
    }

    /**
     * Handles progress and completion reported by local broadcasts; the "progress" extra counts as
     * 0 when it is absent.
     */
    private BroadcastReceiver unzippingProgress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String state = intent.getStringExtra("state");

            Log.d(TAG, "onReceive action - " + action);
            Log.d(TAG, "onReceive state - " + state);

            switch (state) {
                case "UNARCHIV_IN_PROGRESS":
                    mProgressDialog.setProgress(intent.getIntExtra("progress", 0));
                    break;
                case "UNARCHIV_FINISHED":
                    // Deleting the archive here leaves only the unpacked images on disk.
                    removeFile(getZipFilePath());

                    dismissDialog();
                    mOnDownloadComplete.onDownloadComplete();
                    break;
            }
        }
    };

    public void startDownload(OnDownload onDownloadComplete) {
        isPaused = false;

        // The receiver gets only local broadcasts with this exact action, and activityOnPause
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter("com.hindiqurankingfahad.UnarchIntentService");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(unzippingProgress,
                intentFilter);

        this.mOnDownloadComplete = onDownloadComplete;

        // From API 11 the dialog uses a Holo theme; in both cases its window background is then
        // made transparent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mProgressDialog = new ProgressDialog(mContext,
                    android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        } else {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);

        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // ProgressDialog formats progress divided by max. "##0%" multiplies by 100, and
        // RoundingMode.DOWN truncates, so 0.479 shows as 47% rather than 48%.
        NumberFormat nf = new DecimalFormat("##0%");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            nf.setRoundingMode(RoundingMode.DOWN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            mProgressDialog.setProgressPercentFormat(nf);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIcon(android.R.drawable.ic_menu_save);

        // If the unpacking service is still running from an earlier start, only the unpacking
        // dialog is shown. The receiver registered above then reports progress and completion.
        if (!Utils.isMyServiceRunning(mContext, UnarchIntentService.class.getName()))
            downloadImagesIfMissing();
        else
            setupProgressDialogForUnzipping();
    }

    private void removeFile(String zipFilePath) {
        File zipFile = new File(zipFilePath);
        zipFile.delete();
    }

    /**
     * Picks a base URL by screen size bucket. Every branch assigns the same base URL. If the
     * xlarge check throws, url is set to empty, so the size checks below still run.
     */
    private void downloadImagesIfMissing() {

        String url = null;
        try {
            if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                // code for xlarge screens
                url = "https://quran-images.example/";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            url = "";
        }
        try {
            if (TextUtils.isEmpty(url)) {
                if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    // code for large screens
                    url = "https://quran-images.example/";
                } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                    // code for normal  screens
                    url = "https://quran-images.example/";
                } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    // code for small screens
                    url = "https://quran-images.example/";
                } else {
                    // code for extra small screens //
                    url = "https://quran-images.example/";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            url = "https://quran-images.example/";
        }

        // When the images folder is missing, its parent, the folder itself and the save-images
        // folder are created in that order, because mkdir creates only one level.
        File folder = new File(Utils.APP_IMAGES_DIR);
        if (!folder.exists()) {
            makeDirectory(Utils.APP_HOLY_QURAN_DIR);

            makeDirectory(Utils.APP_IMAGES_DIR);

            makeDirectory(Utils.APP_HOLY_QURAN_SAVE_IMAGES_DIR);
            downloadArchive(url);
        } else if (!(folder.list().length == 1320)) {
            if (folder.list().length > 0) {
                deleteAllImage();
            }

            downloadArchive(url);
        } else {
            // Exactly 1320 entries means there is nothing to fetch, so the callback fires at once.
            dismissDialog();
            mOnDownloadComplete.onDownloadComplete();
        }
    }

    private void makeDirectory(String folderPath) {
        File folderImages = new File(folderPath);
        if (!folderImages.exists()) {
            folderImages.mkdir();
        }
    }

    /**
     * Deletes the files directly inside the images folder off the main thread; File.delete removes
     * a subfolder only when it is empty.
     */
    private void deleteAllImage() {
        AsyncTask asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                File dir = new File(Utils.APP_IMAGES_DIR);
                if (dir != null && dir.isDirectory()) {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        asyncTask.execute();
    }

    private void downloadArchive(String url) {
        setupProgressDialogForDownloading();
        // A saved id other than -1 means an earlier download is still tracked, so polling resumes
        // on that id instead of enqueuing another download.
        long downloadId = getDownloadId();
        if (downloadId == -1) {
            // When the system download provider is disabled, nothing is enqueued and the caller
            // gets onDownloadDisable.
            if (!checkIsDMEnable()) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                mOnDownloadComplete.onDownloadDisable();
                return;
            }
            DownloadManager.Request request = setupDownloadManager(url);
            downloadId = downloadManager.enqueue(request);
            saveDownloadId(downloadId);
        }

        isDownloading = true;

        final long finalDownloadId = downloadId;
        // Created on the thread that called startDownload, so the posted dialog updates run on
        // that thread's looper.
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {

                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(finalDownloadId);

                while (isDownloading) {

                    Cursor cursor = downloadManager.query(q);
                    if (cursor == null)
                        continue;

                    // Because isDownloading is now false, the continue ends the loop. onError runs
                    // on this background thread.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        // The download is gone (cancelled from its notification): fail as STATUS_FAILED does.
                        Utils.setDownloading(mContext, false);
                        isDownloading = false;
                        saveDownloadId(-1);
                        mOnDownloadComplete.onError();
                        continue;
                    }

                    int dwStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (dwStatus) {
                        // Success ends the loop after this pass and starts unpacking; the
                        // unpacking dialog appears only if the activity has not paused.
                        case DownloadManager.STATUS_SUCCESSFUL:
                            isDownloading = false;

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isPaused)
                                        setupProgressDialogForUnzipping();
                                }
                            });
                            UnarchIntentService.startActionUnzipping(mContext, getZipFilePath(),
                                    getUnzippedFolder());
                            break;
                        // Clearing the saved id makes the next start enqueue a new download.
                        // Exceptions from onError are swallowed so this pass can finish.
                        case DownloadManager.STATUS_FAILED:
                            Utils.setDownloading(mContext, false);
                            isDownloading = false;
                            saveDownloadId(-1);
                            try {
                                mOnDownloadComplete.onError();
                            } catch (Exception e) {

                            }
                            break;
                    }

                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    // The percent comes from float division, so 2,500,000 bytes out of 10,000,000
                    // gives 0.25 × 100 = 25.
                    final int finalDl_progress = (int) ((float) bytes_downloaded / bytes_total * 100);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPaused)
                                mProgressDialog.setProgress(finalDl_progress);
                        }
                    });

                    cursor.close();

                    // Polls once a second; the loop stops after the pass in which isDownloading
                    // became false.
                    SystemClock.sleep(1000);
                }
            }
        }).start();
    }

    private void setupProgressDialogForDownloading() {
        // A null number format hides the "x/y" count, leaving only the percentage.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
        mProgressDialog.setTitle("Downloading");
        mProgressDialog.setMessage("Please wait, Application is downloading files from external source...");
        mProgressDialog.show();
    }

    private void setupProgressDialogForUnzipping() {
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMessage("Please wait, analyzing the saved files...");
        mProgressDialog.setTitle("Analyzing");
        mProgressDialog.show();
    }

    @NonNull
    private DownloadManager.Request setupDownloadManager(String url) {
        String downloadURl = url +
                "HindiQuranKingFahadImagesArchive.tar";

        Log.d(TAG, String.format("setupDownloadManager - %s", downloadURl));

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURl));
        request.setDescription(mContext.getString(R.string.app_name));
        request.setTitle(mContext.getString(R.string.app_name));

        File zipFile = new File(getZipFilePath());
        if (zipFile.exists())
            removeFile(zipFile.getPath());
        request.setDestinationUri(Uri.fromFile(zipFile));
        return request;
    }

    /**
     * Dismisses only a dialog that is showing, and ignores any exception that dismiss throws.
     */
    private void dismissDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    private void saveDownloadId(long downloadId) {
        SharePreferUtils.setLong(mContext, "download_id", downloadId);
    }

    private long getDownloadId() {
        return SharePreferUtils.getLong(mContext, "download_id", -1);
    }

    private String getZipFilePath() {
        return Utils.APP_HOLY_QURAN_DIR + "HindiQuranKingFahadImagesArchive.tar";
    }

    private String getUnzippedFolder() {
        return Utils.APP_IMAGES_DIR;
    }

    /**
     * Checks the enabled setting of the system download provider package. The default state, the
     * enabled state and any unlisted state count as enabled; the three disabled states do not.
     */
    private boolean checkIsDMEnable() {
        int state = mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");

        switch (state) {
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                return true;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
                return false;
        }
        return true;
    }
}

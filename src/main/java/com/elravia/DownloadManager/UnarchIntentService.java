/*
 * Unpacks a tar archive into a folder on the IntentService worker thread and broadcasts its
 * progress. startActionUnzipping passes the archive path and the target folder as extras.
 * onHandleIntent writes each entry under that folder and sends UNARCHIV_IN_PROGRESS whenever the
 * whole percent changes. It sends UNARCHIV_FINISHED at the end. Each state goes out through the
 * local broadcast manager and also as a broadcast limited to this package.
 */
package com.elravia.DownloadManager;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Unpacks the downloaded tar archive of page images, reporting its progress to MyDownloadManager
 * and DownloadBroadcast.
 */
public class UnarchIntentService extends IntentService {
    /**
     * Every state broadcast carries this action, so receivers must filter on this exact string.
     */
    private static final String ACTION = "com.hindiqurankingfahad.UnarchIntentService";

    public UnarchIntentService() {
        super("UnarchIntentService");
    }

    public static void startActionUnzipping(Context context, String archivePath, String folder) {
        Intent intent = new Intent(context, UnarchIntentService.class);
        intent.putExtra("archive_path", archivePath);
        intent.putExtra("folder", folder);
        // IntentService runs queued starts one after another, so two calls unpack in turn.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File archive = new File(intent.getStringExtra("archive_path"));
        File folder = new File(intent.getStringExtra("folder"));
        // Starting at -1 makes the first entry always send a progress broadcast.
        int lastProgress = -1;
        try (TarArchiveInputStream in = new TarArchiveInputStream(new FileInputStream(archive))) {
            byte[] buffer = new byte[8192];
            TarArchiveEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    // A directory entry only creates its folder; continue skips the copy step.
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created here, since a file entry may come before its
                // directory entry, or with none.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    // The tar stream's read stops at the end of the current entry, so this loop
                    // copies just one file.
                    while ((read = in.read(buffer)) > 0)
                        out.write(buffer, 0, read);
                }
                // Bytes read from the archive over its size, capped at 100; max(1, ...) keeps an
                // empty or missing archive from dividing by zero. For example, 5,000,000 of
                // 10,000,000 bytes gives 50.
                int progress = (int) Math.min(100, in.getBytesRead() * 100 / Math.max(1, archive.length()));
                if (progress != lastProgress) {
                    lastProgress = progress;
                    sendState("UNARCHIV_IN_PROGRESS", progress);
                }
            }
        } catch (IOException e) {
            // An I/O error ends the loop, but control still reaches the finished broadcast below.
            e.printStackTrace();
        }
        sendState("UNARCHIV_FINISHED", 100);
    }

    private void sendState(String state, int progress) {
        Intent intent = new Intent(ACTION).putExtra("state", state).putExtra("progress", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The copy has its package set, so only receivers in this app get the system broadcast.
        sendBroadcast(new Intent(intent).setPackage(getPackageName()));
    }
}

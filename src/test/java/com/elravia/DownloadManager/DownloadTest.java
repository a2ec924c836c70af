/*
 * Drives the splash screen's first-run image download and unpacking under Robolectric. The splash
 * asks the system DownloadManager for a tar archive and saves the request id in preferences under
 * download_id. Each test completes, fails or removes that request. On success the archive must
 * pass to UnarchIntentService, be unpacked into the images folder and be deleted before the menu
 * opens. On failure the id must return to -1 and an error toast must show.
 */
package com.elravia.DownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elravia.Activities.MainIndexActivity;
import com.elravia.Activities.SplashActivity2;
import com.elravia.Screens;
import com.elravia.Utils.SharePreferUtils;
import com.elravia.Utils.StaticVariables;
import com.elravia.Utils.Utils;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The platform's Downloads app: setUp installs it so a download can be requested, and one test
     * disables it to get the error toast.
     */
    private static final String DOWNLOADS = "com.android.providers.downloads";
    private final Application app = RuntimeEnvironment.getApplication();
    private File archive;

    @Before
    public void setUp() {
        // The device's part: the Downloads app is installed.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = DOWNLOADS;
        shadowOf(app.getPackageManager()).installPackage(downloads);
        new Utils(app);
        // The downloaded archive sits in the app's Quran folder, and the tests check that it is
        // deleted once it has been handled.
        archive = new File(Utils.APP_HOLY_QURAN_DIR, "HindiQuranKingFahadImagesArchive.tar");
    }

    /**
     * Robolectric's SystemClock.sleep returns at once, so the download's poll loop posts without
     * end until the request completes: the start is resumed without idling, and the test completes
     * the request right away.
     */
    private SplashActivity2 startSplash() {
        return Robolectric.buildActivity(SplashActivity2.class).create().start().resume().get();
    }

    private ShadowDownloadManager.ShadowRequest request() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must exist, and it is looked up by the id the splash saved, with -1
        // when none was saved.
        assertEquals(1, shadowOf(manager).getRequestCount());
        return shadowOf(shadowOf(manager).getRequest(SharePreferUtils.getLong(app, "download_id", -1)));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks the condition up to 1000 times, 10 ms apart (roughly ten seconds), then asserts
        // it holds and idles the main looper so that work posted there runs.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
            Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartDownloadsAndUnpacksImagesThenOpensMenu() throws Exception {
        SplashActivity2 splash = startSplash();
        ShadowDownloadManager.ShadowRequest request = request();
        assertEquals("https://quran-images.example/HindiQuranKingFahadImagesArchive.tar", request.getUri().toString());
        assertEquals("Downloading", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

        // Writes the file the download would leave at its destination: a tar with two 3-byte
        // entries, 1.png and 2.png.
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new FileOutputStream(request.getDestination().getPath()))) {
            for (String name : new String[] {"1.png", "2.png"}) {
                TarArchiveEntry entry = new TarArchiveEntry(name);
                entry.setSize(3);
                tar.putArchiveEntry(entry);
                tar.write(new byte[] {1, 2, 3});
                tar.closeArchiveEntry();
            }
        }
        // Marking the request successful lets the splash see that it completed and start the
        // unpack service.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent unpack = shadowOf(app).getNextStartedService();
        // The service is built and its handler is called directly, so the unpacking runs on this
        // thread and finishes before the asserts.
        Robolectric.buildService(UnarchIntentService.class, unpack).create().get().onHandleIntent(unpack);
        shadowOf(Looper.getMainLooper()).idle();

        // Two unpacked entries give two image files, the second holding its 3 bytes. After that
        // the archive must be gone and the splash finishing, with the menu as its next screen.
        assertEquals(2, new Utils(app).getFilePaths().length);
        assertEquals(3, new File(Utils.APP_IMAGES_DIR, "2.png").length());
        assertFalse(archive.exists());
        assertTrue(splash.isFinishing());
        Screens.follow(splash, MainIndexActivity.class);
    }

    @Test
    public void failedDownloadReportsErrorAndForgetsTheDownload() throws Exception {
        startSplash();
        request().setStatus(DownloadManager.STATUS_FAILED);
        // A failed download resets the saved id to -1, and the error toast follows.
        waitFor(() -> SharePreferUtils.getLong(app, "download_id", 0) == -1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("could not be downloaded"));
    }

    @Test
    public void downloadCancelledFromItsNotificationReportsErrorAndForgetsIt() throws Exception {
        startSplash();
        ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).remove(SharePreferUtils.getLong(app, "download_id", -1));
        waitFor(() -> SharePreferUtils.getLong(app, "download_id", 0) == -1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("could not be downloaded"));
    }

    @Test
    public void disabledDownloadsAppIsReported() {
        app.getPackageManager().setApplicationEnabledSetting(DOWNLOADS,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        Robolectric.buildActivity(SplashActivity2.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("enable the Download Manager"));
    }

    @Test
    public void completeImagesFolderGoesStraightToMenu() throws Exception {
        File images = new File(Utils.APP_IMAGES_DIR);
        images.mkdirs();
        // Creates empty files 1.png to 1320.png. With these present, the splash saves no download
        // id and goes straight to the menu.
        for (int i = 1; i <= 1320; i++)
            new File(images, i + ".png").createNewFile();
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertEquals(-1, SharePreferUtils.getLong(app, "download_id", -1));
        Screens.follow(splash, MainIndexActivity.class);
    }

    @Test
    public void unpackingFinishedAwayFromSplashRestartsIt() throws Exception {
        Activity menu = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
        // Clears the flag that marks the splash as showing, so the broadcast below is handled as
        // arriving on another screen.
        StaticVariables.isSplashActivity = false;
        archive.getParentFile().mkdirs();
        archive.createNewFile();

        // Delivered to this package only. The finished state must make the app delete the archive,
        // clear the saved id, finish the menu and start the splash again.
        app.sendBroadcast(new Intent("com.hindiqurankingfahad.UnarchIntentService").setPackage(app.getPackageName())
                .putExtra("state", "UNARCHIV_FINISHED"));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(archive.exists());
        assertEquals(-1, SharePreferUtils.getLong(app, "download_id", 0));
        assertTrue(menu.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), restart.getComponent().getClassName());
    }
}

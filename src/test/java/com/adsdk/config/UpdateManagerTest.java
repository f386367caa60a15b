/*
 * Runs UpdateManager.checkUpdate against the version entry of a BackendServer started for each
 * test, and checks isApkValid on hand-made files. The io scheduler is swapped for the trampoline,
 * so the request runs on the test thread and its answer waits on the main looper until checkUpdate
 * idles it. A newer version is expected to leave a valid APK at getApkFile and to start an install
 * intent whose data is the FileProvider URI of that file.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The update check against the running backend stand-in, and the APK check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        // The request runs on the test thread; the answer waits on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resetting the plugins drops the trampoline override so it does not reach other tests' io
        // work.
        RxJavaPlugins.reset();
        server.stop();
    }

    private void checkUpdate() {
        UpdateManager.getInstance().checkUpdate(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        // Raising versionCode to 2 makes the server offer a newer version; sameVersionDoesNothing
        // leaves the entry untouched.
        server.state.getAsJsonObject("version").addProperty("versionCode", 2);
        checkUpdate();

        File apk = UpdateManager.getApkFile(activity);
        // The downloaded file must pass the same validity check that the refusal test runs.
        assertTrue(UpdateManager.isApkValid(apk));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(activity, UpdateManager.AUTHORITY, apk), install.getData());
        // The flags must be exactly read permission on the URI plus a new task, with no others
        // set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
    }

    @Test
    public void sameVersionDoesNothing() {
        checkUpdate();

        // With the server's version unchanged, neither a download nor an install start may happen.
        assertFalse(UpdateManager.getApkFile(activity).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingEmptyOrNonApkFileIsRefused() throws Exception {
        File dir = activity.getExternalFilesDir(null);
        // A missing file, a zero-length file and plain text must all be refused.
        assertFalse(UpdateManager.isApkValid(new File(dir, "missing.apk")));
        File empty = new File(dir, "empty.apk");
        assertTrue(empty.createNewFile());
        assertFalse(UpdateManager.isApkValid(empty));
        File text = new File(dir, "text.apk");
        Files.write(text.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertFalse(UpdateManager.isApkValid(text));
        File zip = new File(dir, "other.zip");
        // A well-formed zip holding only a classes.dex entry is still refused, so being a valid
        // archive is not enough to pass.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(1);
        }
        assertFalse(UpdateManager.isApkValid(zip));
    }
}

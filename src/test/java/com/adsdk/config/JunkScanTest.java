/*
 * Runs WechatScanner, QqScanner and JunkScanTask against files written under Robolectric's
 * external storage directory. The scanners answer through a callback on the main thread, so scan
 * and await turn each call into a synchronous result by polling and idling the main looper.
 * checkScanner first expects zero bytes and no files for every type, then writes two files into
 * each type's folder and expects each type to report only its own folder's files and byte total.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {

    /**
     * Six distinct single-bit values; each is passed to a scanner as a type and mapped to its own
     * folder by the scanner's folder function.
     */
    private static final int[] TYPES = {0x01, 0x02, 0x04, 0x08, 0x10, 0x20};

    interface Scanner {
        void scan(Activity activity, int type, ScanCallback callback);
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final File root = Environment.getExternalStorageDirectory();

    @Test
    public void wechatAndQqScannersSumOneCategoryEachAndZeroWhereMissing() throws Exception {
        checkScanner(WechatScanner::scan, WechatScanner::folder);
        checkScanner(QqScanner::scan, QqScanner::folder);
    }

    private void checkScanner(Scanner scanner, IntFunction<String> folder) throws Exception {
        for (int type : TYPES) {
            Object[] answer = scan(scanner, type);
            assertEquals(0L, answer[1]);
            assertTrue(((List<?>) answer[2]).isEmpty());
        }
        for (int i = 0; i < TYPES.length; i++) {
            // The two files of type i hold i+1 and 10*(i+1) bytes, so that type sums to 11*(i+1);
            // for i = 2 that is 3 + 30 = 33. The totals differ from type to type, so a scan that
            // picked up another folder's files would fail.
            write(folder.apply(TYPES[i]) + "/a.bin", i + 1);
            // The second file sits one level deeper, so the scan must descend into subfolders to
            // reach the expected total.
            write(folder.apply(TYPES[i]) + "/sub/b.bin", 10 * (i + 1));
        }
        for (int i = 0; i < TYPES.length; i++) {
            Object[] answer = scan(scanner, TYPES[i]);
            assertEquals(TYPES[i], answer[0]);
            assertEquals(11L * (i + 1), answer[1]);
            List<String> paths = new ArrayList<>();
            long sum = 0;
            for (JunkFile f : (List<JunkFile>) answer[2]) {
                // The trailing slash keeps a sibling folder whose name merely starts with this one
                // from passing the check.
                assertTrue(f.path.startsWith(new File(root, folder.apply(TYPES[i])).getPath() + "/"));
                paths.add(f.path);
                sum += f.size;
            }
            assertEquals(2, paths.size());
            assertEquals(11L * (i + 1), sum);
        }
    }

    @Test
    public void junkScanFillsTheFourListsAndFinishesOnce() throws Exception {
        String pkg = activity.getPackageName();
        // The own package's cache folder should become one cache item, while its files folder is
        // not expected in any of the four lists.
        write("Android/data/" + pkg + "/cache/c.tmp", 100);
        write("Android/data/" + pkg + "/files/kept.dat", 50);
        // A folder under another package name should be reported as residue as a whole, at its top
        // folder.
        write("Android/data/com.example.gone/files/old.dat", 200);
        write(JunkScanTask.AD_FOLDERS[0] + "/ad.bin", 300);
        // Only the .apk file is expected in the APK list; the text file beside it is not.
        write("Download/old.apk", 400);
        write("Download/notes.txt", 5);
        // A stale entry is put in first; the check for exactly one item then proves the task
        // clears the list before filling it.
        JunkScanData.apkJunkList.add(new JunkItem("stale.apk", 1));
        int[] finished = {0};
        JunkScanTask task = new JunkScanTask(activity);
        task.setListener(new JunkScanTask.Listener() {
            public void onUpdate() {
            }

            public void onFinished() {
                finished[0]++;
            }

            public void onCancelled() {
            }
        });
        task.execute();
        await(() -> finished[0]);
        check(JunkScanData.cacheJunkList, "Android/data/" + pkg + "/cache", 100);
        check(JunkScanData.residueJunkList, "Android/data/com.example.gone", 200);
        check(JunkScanData.adJunkList, JunkScanTask.AD_FOLDERS[0], 300);
        check(JunkScanData.apkJunkList, "Download/old.apk", 400);
        // Sleeping and idling once more gives a late second onFinished time to arrive, so the
        // count of 1 shows the task finishes only once.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished[0]);
    }

    private void check(List<JunkItem> list, String path, long size) {
        assertEquals(1, list.size());
        assertEquals(new File(root, path).getPath(), list.get(0).path);
        assertEquals(size, list.get(0).getSize());
    }

    private Object[] scan(Scanner scanner, int type) throws Exception {
        Object[][] answer = {null};
        // A one-slot array lets the lambda store the answer; it packs the type, byte total and
        // file list in that order for the index reads above.
        scanner.scan(activity, type, (t, bytes, files) -> answer[0] = new Object[]{t, bytes, files});
        await(() -> answer[0] == null ? 0 : 1);
        return answer[0];
    }

    private static void await(IntSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 seconds, before the assertion reports that no answer
        // reached the main thread.
        for (int i = 0; i < 500 && done.getAsInt() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer on the main thread", done.getAsInt() > 0);
    }

    private void write(String path, int bytes) throws Exception {
        File f = new File(root, path);
        // Creates every missing parent folder, which the nested sub folders and package paths
        // need.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }
}

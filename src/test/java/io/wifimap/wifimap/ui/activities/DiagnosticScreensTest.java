/*
 * Opens the app's diagnostic screens under Robolectric and checks what they show. These are
 * battery info, the process list, memory cleaning with its file-delete list, the speed test, the
 * lock screen and the ad example. Work that runs off the main thread is awaited with waitFor,
 * which idles the main looper between polls. openDeleteList chains two screens: the memory screen
 * searches for files and finishes, and its next started intent opens the delete list.
 */
package io.wifimap.wifimap.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.service.SpeedUploadService;
import io.wifimap.wifimap.utils.ProcessManager;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticScreensTest {

    /**
     * The application is taken once per test instance. Its cache directory is where the memory
     * tests create files.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls until done returns true or 20000 ms pass, whichever is first. Each pass idles the main
     * looper and then sleeps 20 ms. On timeout it returns without failing, so the assertion that
     * follows reports the failure.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void batteryInfoShowsLevelTemperatureAndVoltage() {
        // The broadcast is sticky, so the activity reads it when it registers. The assertions show
        // the scaling used: 315 becomes 31.5C (divided by 10) and 4200 becomes 4.2 Volts (divided
        // by 1000).
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200));
        BatteryInfoActivity activity = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String text = ((TextView) activity.findViewById(R.id.text_view_battery_info)).getText().toString();
        assertTrue(text, text.contains("level is 80/100"));
        assertTrue(text, text.contains("temp is 31.5C"));
        assertTrue(text, text.contains("voltage is 4.2Volts"));
    }

    @Test
    public void processListShowsTheRunningProcesses() throws Exception {
        ProcessInfoActivity activity = Robolectric.buildActivity(ProcessInfoActivity.class).setup().get();
        final ListAdapter adapter = ((ListView) activity.findViewById(R.id.listViewMemoryInfo)).getAdapter();
        // The process list fills in asynchronously, so the test waits until it has at least one
        // row.
        waitFor(() -> adapter.getCount() > 0);
        boolean thisProcess = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The list must contain the pid of the JVM running the test.
            thisProcess |= ((ProcessManager.Process) adapter.getItem(i)).pid == ProcessHandle.current().pid();
        }
        assertTrue(thisProcess);
    }

    /** Runs the memory screen's file search and opens the delete list it hands the files to. */
    private static ActivityController<DeleteFilesListActivity> openDeleteList() throws Exception {
        // The memory screen finishes once its search is done, and waitFor waits for that.
        UpdateMemoryActivity memory = Robolectric.buildActivity(UpdateMemoryActivity.class).setup().get();
        waitFor(() -> memory.isFinishing());
        return Robolectric.buildActivity(DeleteFilesListActivity.class, shadowOf(memory).getNextStartedActivity()).setup();
    }

    @Test
    public void cleaningMemoryListsCacheFilesAndDeletesTheSelectedOnes() throws Exception {
        File kept = new File(app.getCacheDir(), "kept.tmp");
        File deleted = new File(app.getCacheDir(), "deleted.tmp");
        // createNewFile returns false if the file already exists, so both files must be new for
        // this to pass.
        assertTrue(kept.createNewFile() && deleted.createNewFile());
        DeleteFilesListActivity activity = openDeleteList().get();

        ListView list = (ListView) activity.findViewById(R.id.listViewFiles);
        int count = list.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // The adapter's items are file path strings, so each item is compared with the path of
            // the file to delete.
            if (deleted.getPath().equals(list.getAdapter().getItem(i))) {
                ((CheckBox) list.getAdapter().getView(i, null, list)).performClick();
            }
        }
        TextView button = (TextView) activity.findViewById(R.id.buttonDelete);
        // The button's count is the number of checked rows: one after a single click.
        assertEquals("DELETE (1)", button.getText().toString());
        button.performClick();

        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        // Deleting removes the file's row, and the selected count goes back to 0.
        assertEquals(count - 1, list.getAdapter().getCount());
        assertEquals("DELETE (0)", button.getText().toString());
    }

    @Test
    public void deleteListKeepsItsFilesWhenTheScreenIsRecreated() throws Exception {
        File file = new File(app.getCacheDir(), "old.tmp");
        assertTrue(file.createNewFile());
        ActivityController<DeleteFilesListActivity> controller = openDeleteList();

        // After recreation, the list must still show the file that the memory screen passed in.
        controller.recreate();

        ListAdapter adapter = ((ListView) controller.get().findViewById(R.id.listViewFiles)).getAdapter();
        // The count is 1 because old.tmp is expected to be the only file the search finds in this
        // test's cache directory.
        assertEquals(1, adapter.getCount());
        assertEquals(file.getPath(), adapter.getItem(0));
    }

    @Test
    public void theSpinnerIsHiddenWhenTheScreenIsLeftBeforeItsWorkEnds() {
        // Queued AsyncTask work is held until runAll, so the spinner is still showing when the
        // screen is finished. The work then completes after the screen has been left.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        UpdateMemoryActivity memory = Robolectric.buildActivity(UpdateMemoryActivity.class).setup().get();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());

        memory.finish();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(spinner.isShowing());
    }

    @Test
    public void speedTestRunsTheSpeedTestService() {
        SpeedTestActivityExample example = Robolectric.buildActivity(SpeedTestActivityExample.class).setup().get();
        // The example activity starts the speed test screen, which is read back from the next
        // started activity.
        SpeedTestActivity.startAndRunSave(example, 0L);
        Intent intent = shadowOf(example).getNextStartedActivity();
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class, intent).setup().get();
        boolean started = false;
        // Every started service intent is drained, and the test passes if any of them targets
        // SpeedUploadService.
        for (Intent service; (service = shadowOf(activity).getNextStartedService()) != null; ) {
            started |= service.getComponent().getClassName().equals(SpeedUploadService.class.getName());
        }
        assertTrue(started);
    }

    @Test
    public void lockScreenAndAdScreensOpen() {
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertNotNull(lock.getActionBar());
        AdExampleActivity ads = Robolectric.buildActivity(AdExampleActivity.class).setup().get();
        // Position 99 must hold "Item 99", so the ad example list has at least 100 items.
        assertEquals("Item 99", ((ListView) ads.findViewById(R.id.listView)).getAdapter().getItem(99));
    }
}

/*
 * Drives small work-support pieces under Robolectric. DispatchRunnable sends an argument to a
 * target chosen by an integer kind. ForegroundStarter, ConstraintTrackingWorker,
 * SequentialExecutor, StorageUtils and OpenHelperFactory are also covered. Each test builds a
 * piece, feeds it futures or callbacks, and checks the futures' states or the values recorded in
 * seen.
 */
package app.work;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.*;
import androidx.sqlite.db.*;
import androidx.work.*;
import com.google.common.util.concurrent.ListenableFuture;
import constraints.ConstraintTrackingWorker;
import androidx.work.impl.utils.futures.SettableFuture;
import java.io.File;
import java.util.*;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import androidx.work.impl.constraints.ConstraintListener;
import scheduling.WorkTimeoutTracker;
import sqlite.*;
import androidx.core.content.res.ResourcesCompat;
import trackers.ConstraintStateTracker;
import workutils.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkPiecesTest {
    final Application ctx = RuntimeEnvironment.getApplication();
    /**
     * Receives what the callbacks deliver, in arrival order; the first test compares its whole
     * contents, so any extra or missing callback fails it.
     */
    final List<Object> seen = new ArrayList<>();

    /**
     * Builds the DispatchRunnable and runs it at once on the calling thread, so each dispatch has
     * finished before the next assertion.
     */
    static void run(Object target, int kind, Object argument) {
        new DispatchRunnable(target, kind, argument).run();
    }

    @Test
    public void kindsReachTheirTargets() {
        WorkRunner runner = new WorkRunner();
        SettableFuture<Object> inner = SettableFuture.create();
        // Kind 0 ties inner to the runner's result future: while resultFuture is live, inner stays
        // uncancelled; after resultFuture is cancelled, a second dispatch cancels inner.
        run(runner, 0, inner);
        assertFalse(inner.isCancelled());
        runner.resultFuture.cancel(true);
        run(runner, 0, inner);
        assertTrue(inner.isCancelled());

        WorkToken token = new WorkToken("w");
        // Kind 1 calls the tracker's listener with the token and a reason; the expected list shows
        // that reason as 3.
        run(new WorkTimeoutTracker((t, reason) -> seen.add(Arrays.asList(t, reason))), 1, token);
        // Kind 2 hands the typeface to onFontRetrieved, which records it.
        run(new ResourcesCompat.FontCallback() {
            public void onFontRetrieved(Typeface face) { seen.add(face); }
            public void onFontRetrievalFailed(int reason) { }
        }, 2, Typeface.MONOSPACE);
        ConstraintStateTracker<Boolean> tracker = new ConstraintStateTracker<>();
        tracker.currentState = true;
        ConstraintListener<Boolean> listener = seen::add;
        // Kind 3 passes the tracker's current state to each listener in the list; the same
        // listener given twice yields the two true entries.
        run(Arrays.asList(listener, listener), 3, tracker);
        assertEquals(Arrays.asList(Arrays.asList(token, 3), Typeface.MONOSPACE, true, true), seen);

        // The uptime is read just before the dispatch, so the 5000 to under 6000 ms window leaves
        // room for time spent inside the call while still pinning the delay kind 7 schedules on
        // the main looper.
        long now = android.os.SystemClock.uptimeMillis();
        run(new androidx.profileinstaller.ProfileInstallerInitializer(), 7, ctx);
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - now;
        assertTrue(delay + " ms", delay >= 5000 && delay < 6000);
    }

    @Test
    public void futuresAndSerialTasks() throws Exception {
        ListenableWorker worker = new ListenableWorker(ctx, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                new HashSet<>(), null, 0, 0, null, null, null, null, null)) {
            public ListenableFuture<Result> startWork() { return null; }
        };
        ForegroundStarter starter = new ForegroundStarter(worker);
        SettableFuture<ForegroundInfo> asked = SettableFuture.create();
        // Kind 4 completes asked from the worker's foreground-info request; this worker offers
        // none, so asked fails and get throws ExecutionException.
        run(starter, 4, asked);
        assertThrows(ExecutionException.class, asked::get);
        // Once starter.future is cancelled, the next dispatch cancels asked instead of completing
        // it.
        starter.future.cancel(true);
        asked = SettableFuture.create();
        run(starter, 4, asked);
        assertTrue(asked.isCancelled());

        SettableFuture<ListenableWorker.Result> result = SettableFuture.create();
        ConstraintTrackingWorker met = new ConstraintTrackingWorker(), unmet = new ConstraintTrackingWorker();
        // With constraints met, met.future follows result, so a success set after the dispatch
        // still reaches it.
        run(met, 5, result);
        result.set(ListenableWorker.Result.success());
        assertEquals(ListenableWorker.Result.success(), met.future.get());
        // With constraints unmet, the future ends in Retry even though result already holds a
        // success.
        unmet.areConstraintsUnmet = true;
        run(unmet, 5, result);
        assertTrue(unmet.future.get() instanceof ListenableWorker.Result.Retry);

        List<Runnable> queue = new ArrayList<>();
        // The executor hands tasks to queue instead of running them, so the test decides when each
        // runs.
        SequentialExecutor executor = new SequentialExecutor(queue::add);
        executor.execute(() -> { throw new IllegalStateException(); });
        executor.execute(() -> seen.add("ran"));
        // The second task is held back while the first is outstanding.
        assertEquals(1, queue.size());
        // The first task's exception reaches the caller, yet the second task is still queued
        // afterwards, so queue.get(1) exists and runs.
        assertThrows(IllegalStateException.class, () -> queue.get(0).run());
        queue.get(1).run();
        assertEquals(Arrays.asList("ran"), seen);
    }

    @Test
    public void storageAndOpenHelper() {
        // The plain application context is credential-protected; only the context from
        // createDeviceProtectedStorageContext reports device-protected storage.
        assertFalse(StorageUtils.isDeviceProtected(ctx));
        assertTrue(StorageUtils.isDeviceProtected(ctx.createDeviceProtectedStorageContext()));

        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            public void onCreate(SupportSQLiteDatabase db) { db.execSQL("CREATE TABLE t(x)"); }
            public void onUpgrade(SupportSQLiteDatabase db, int from, int to) { }
        };
        OpenHelperFactory factory = new OpenHelperFactory(ctx);
        SupportSQLiteOpenHelper helper = factory.create(new SupportSQLiteOpenHelper.Configuration(ctx, "w.db", callback, false, false));
        // Getting the writable database runs onCreate first, so table t exists for the insert.
        helper.getWritableDatabase().execSQL("INSERT INTO t VALUES (?)", new Object[]{7});
        helper.close();
        // The file lands in the no-backup files folder, which shows where the factory places
        // databases.
        assertTrue(new File(ctx.getNoBackupFilesDir(), "w.db").exists());
        // An empty database name is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> factory.create(new SupportSQLiteOpenHelper.Configuration(ctx, "", callback, false, false)));
    }
}

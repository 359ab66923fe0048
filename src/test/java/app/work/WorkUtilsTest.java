/*
 * Checks WorkUtils helpers. A blocking run with a time limit returns the value or a wrapped
 * failure. A path-data parser comes with deep copy and array padding. The work database moves to
 * the no-backup folder, and a per-database wrapper is cached. A limit on content-URI-triggered
 * work is counted across a continuation chain.
 */
package app.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.core.graphics.PathParser;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.timeout.TimeoutFailure;
import kotlin.jvm.internal.Ref;
import outcome.ResultUtils;

@RunWith(RobolectricTestRunner.class)
public class WorkUtilsTest {
	@Test
	public void blockingRunGivesTheValueOrTheFailure() {
		assertEquals("done", WorkUtils.runBlockingWithTimeout(1000, () -> "done"));

		// The throwing task does not throw here: the returned object holds the failure, which
		// ResultUtils.exceptionOrNull gives as an ExecutionException whose cause is the original
		// error.
		Object failed = WorkUtils.runBlockingWithTimeout(1000, () -> {
			throw new IllegalStateException("broken");
		});
		Throwable error = ResultUtils.exceptionOrNull(failed);
		assertTrue(error instanceof ExecutionException);
		assertEquals("broken", error.getCause().getMessage());

		// A task outlasting the 50 ms limit yields a TimeoutFailure whose message contains
		// Thread.sleep, the call the task was blocked in.
		Object late = WorkUtils.runBlockingWithTimeout(50, () -> {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				return "interrupted";
			}
			return "slept";
		});
		TimeoutFailure timeout = (TimeoutFailure) ResultUtils.exceptionOrNull(late);
		assertTrue(timeout.getMessage(), timeout.getMessage().contains("Thread.sleep"));
	}

	@Test
	public void pathDataSplitsIntoCommandsAndNumbers() {
		// A number ends at a sign or at a second decimal point: "10-5" gives 10 and -5, "2.5.5"
		// gives 2.5 and .5, while the minus in "1e-1" stays with its exponent, giving 0.1; z takes
		// no numbers.
		PathParser.PathDataNode[] nodes = WorkUtils.parsePathData("M10-5L1e-1,2.5.5z");
		assertEquals(3, nodes.length);
		assertEquals('M', nodes[0].mType);
		assertArrayEquals(new float[]{10, -5}, nodes[0].mParams, 0);
		assertArrayEquals(new float[]{0.1f, 2.5f, 0.5f}, nodes[1].mParams, 0);
		assertEquals(0, nodes[2].mParams.length);

		// deepCopy copies each params array too, so writing to the copy leaves nodes unchanged.
		PathParser.PathDataNode[] copy = WorkUtils.deepCopy(nodes);
		copy[0].mParams[0] = 1;
		assertEquals(10, nodes[0].mParams[0], 0);
		// copyOf pads with zeros up to the new length: {1, 2} at length 3 becomes {1, 2, 0}.
		assertArrayEquals(new float[]{1, 2, 0}, WorkUtils.copyOf(new float[]{1, 2}, 3), 0);
	}

	@Test
	public void workDatabaseMovesToTheNoBackupFolder() {
		Context context = RuntimeEnvironment.getApplication();
		// A database is created at the old default location first so there is a file to move.
		File old = context.getDatabasePath("androidx.work.workdb");
		old.getParentFile().mkdirs();
		SQLiteDatabase.openOrCreateDatabase(old, null).close();
		WorkUtils.migrateWorkDatabase(context);
		assertFalse(old.exists());
		assertTrue(new File(context.getNoBackupFilesDir(), "androidx.work.workdb").exists());

		Ref.ObjectRef holder = new Ref.ObjectRef();
		SQLiteDatabase db = SQLiteDatabase.create(null);
		// The wrapper is cached in holder for the same database, so the second call returns the
		// same object.
		assertSame(WorkUtils.getWrapper(holder, db), WorkUtils.getWrapper(holder, db));
		db.close();
	}

	@Test
	public void contentUriLimitCountsTheParentsWorkToo() {
		// Runnable::run makes the database's background work run on the calling thread.
		WorkDatabase db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, new androidx.work.SystemClock(), true);
		Configuration configuration = new Configuration.Builder().setContentUriTriggerWorkersLimit(1).build();
		Constraints triggered = new Constraints.Builder().addContentUriTrigger(Uri.parse("content://planner"), false).build();
		WorkContinuationImpl parent = new WorkContinuationImpl(null, List.of(
				new OneTimeWorkRequest.Builder(ConstraintTrackingWorker.class).setConstraints(triggered).build()));
		WorkContinuationImpl chain = (WorkContinuationImpl) parent.then(List.of(
				new OneTimeWorkRequest.Builder(ConstraintTrackingWorker.class).setConstraints(triggered).build()));
		// Each request has one content-URI trigger and the limit is 1: the parent alone passes,
		// but the chain counts the parent's trigger with its own, two in all, which is over the
		// limit.
		WorkUtils.checkContentUriLimit(db, configuration, parent);
		assertThrows(IllegalArgumentException.class, () -> WorkUtils.checkContentUriLimit(db, configuration, chain));
		db.close();
	}
}

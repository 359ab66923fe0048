/*
 * Tests three uses of WorkHolder. Built over a WorkDatabase, it stores dependencies and answers
 * which work depends on an id and whether an id's prerequisites are finished. Built empty, it
 * posts operation states to a LiveData and completes a future. Built with a scheduler and a
 * preference group, it merges repeated expand clicks into one update.
 */
package app.work.dao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.*;
import androidx.preference.*;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import app.preference.PreferenceScheduler;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import java.util.*;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkHolderTest {
    @Test
    public void insertsAndQueriesDependencies() {
        WorkDatabase db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, new androidx.work.SystemClock(), true);
        for (String id : new String[]{"a", "b", "c"}) {
            db.workSpecDao().insertWorkSpec(new WorkSpec(id, "W"));
        }
        // Only b is finished; a and c stay unfinished.
        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "b");
        WorkHolder holder = new WorkHolder(db);
        WorkDao dao = (WorkDao) holder.holder;
        // Each WorkDependency names the dependent first and the prerequisite second: a waits on b
        // and c, c waits on b.
        dao.insert(new WorkDependency("a", "b"));
        dao.insert(new WorkDependency("a", "c"));
        dao.insert(new WorkDependency("c", "b"));
        // The ids that depend on b come back in no set order, hence the sort.
        List<String> ids = holder.getWorkSpecIds("b");
        Collections.sort(ids);
        assertEquals(Arrays.asList("a", "c"), ids);
        // c waits only on the succeeded b; a also waits on the unfinished c; b waits on nothing,
        // which counts as having no unfinished prerequisites.
        assertTrue(holder.hasNoUnfinishedPrerequisites("c"));
        assertFalse(holder.hasNoUnfinishedPrerequisites("a"));
        assertTrue(holder.hasNoUnfinishedPrerequisites("b"));
        db.close();
    }

    @Test
    public void statesPostOnceAndCompleteTheResult() throws Exception {
        WorkHolder ok = new WorkHolder();
        List<Object> seen = new ArrayList<>();
        ((PendingLiveData) ok.target).observeForever(seen::add);
        SettableFuture<?> result = (SettableFuture<?>) ok.holder;
        assertFalse(result.isDone());
        Operation.State.SUCCESS success = Operation.SUCCESS;
        ok.setState(success);
        // Observers see the state only after the main looper runs, so the state is posted, not set
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(success), seen);
        // The same state object completes the future.
        assertSame(success, result.get());
        WorkHolder failed = new WorkHolder();
        Throwable cause = new RuntimeException();
        // A FAILURE state fails the future with that state's own cause.
        failed.setState(new Operation.State.FAILURE(cause));
        assertSame(cause, assertThrows(ExecutionException.class, ((SettableFuture<?>) failed.holder)::get).getCause());
    }

    @Test
    public void expandClicksCollapseIntoOneUpdate() {
        int[] runs = {0};
        PreferenceCategory group = new PreferenceCategory(RuntimeEnvironment.getApplication());
        // Two children are shown at first; an expand click shows all of them.
        group.setInitialExpandedChildrenCount(2);
        WorkHolder holder = new WorkHolder(new PreferenceScheduler(new Handler(Looper.getMainLooper()), () -> runs[0]++), group);
        // Two clicks before the looper runs produce one scheduled run, after which the group shows
        // every child, Integer.MAX_VALUE.
        holder.onPreferenceClick(group);
        holder.onPreferenceClick(group);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
        assertEquals(Integer.MAX_VALUE, group.getInitialExpandedChildrenCount());
    }
}

package app.work.dao;

import static org.junit.Assert.*;

import android.app.Application;
import androidx.work.Operation;
import androidx.work.WorkInfo;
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
        WorkDatabase db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true);
        for (String id : new String[]{"a", "b", "c"}) {
            db.workSpecDao().insertWorkSpec(new WorkSpec(id, "W"));
        }
        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "b");
        WorkHolder holder = new WorkHolder(db);
        WorkDao dao = (WorkDao) holder.holder;
        dao.insert(new WorkDependency("a", "b"));
        dao.insert(new WorkDependency("a", "c"));
        dao.insert(new WorkDependency("c", "b"));
        List<String> ids = holder.getWorkSpecIds("b");
        Collections.sort(ids);
        assertEquals(Arrays.asList("a", "c"), ids);
        assertTrue(holder.hasNoUnfinishedPrerequisites("c"));
        assertFalse(holder.hasNoUnfinishedPrerequisites("a"));
        assertTrue(holder.hasNoUnfinishedPrerequisites("b"));
        db.close();
    }

    @Test
    public void operationReportsItsStates() throws Exception {
        WorkHolder ok = new WorkHolder();
        assertFalse(ok.getResult().isDone());
        ok.setState(Operation.SUCCESS);
        assertSame(Operation.SUCCESS, ok.getResult().get());
        WorkHolder failed = new WorkHolder();
        Throwable cause = new RuntimeException();
        failed.setState(new Operation.State.FAILURE(cause));
        assertSame(cause, assertThrows(ExecutionException.class, failed.getResult()::get).getCause());
    }
}

/*
 * Bundles unrelated helpers in one class: kind records which constructor ran, and each method
 * casts target and holder to the types that constructor stored, so a method works only on
 * instances of the matching kind. The database constructor backs two queries on the dependency
 * table. The no-argument constructor tracks an operation state through a PendingLiveData and a
 * SettableFuture. The layout constructor serves child-bounds checks through one reused
 * ViewBoundsChecker, and the preference constructor handles clicks by expanding the group and
 * reposting the scheduler's update.
 */
package app.work.dao;

import android.animation.Animator;
import android.app.ActivityManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.animation.Animation;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.room.RoomSQLiteQuery;
import androidx.work.Operation;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.futures.SettableFuture;

import app.concurrent.ListenableFutureAdapter;
import app.layout.LayoutManagerHelper;
import app.layout.ViewBoundsChecker;
import app.preference.PreferenceScheduler;
import app.progress.ProgressObservable;
import app.status.StatusCallback;
import app.util.PriorityGoalRow;
import app.util.SolverVariable;
import work.core.WorkerState;

import java.util.ArrayList;

public final class WorkHolder implements WorkerState, Preference.OnPreferenceClickListener
{
    /**
     * Tells which constructor built this instance and so what target and holder contain.
     */
    public final int kind;

    public Object target;

    public final Object holder;

    /**
     * Both dependency queries cast target to WorkDatabase, so they need an instance built here.
     */
    public WorkHolder(WorkDatabase database)
    {
        kind = 0;
        this.target = database;
        this.holder = new WorkDao(database, 0);
    }

    public WorkHolder(ActivityManager context, StatFs parameters)
    {
        kind = 4;
        this.target = context;
        this.holder = parameters;
    }

    public WorkHolder()
    {
        kind = 1;
        this.target = new PendingLiveData();
        this.holder = SettableFuture.create();
        // A new instance starts IN_PROGRESS: the state is published through the live data while
        // the future stays pending until setState gets SUCCESS or FAILURE.
        this.setState(Operation.IN_PROGRESS);
    }

    public WorkHolder(ProgressObservable targetListeners)
    {
        kind = 3;
        this.target = targetListeners;
        StatusCallback callback = new StatusCallback(1, this);
        this.holder = new ListenableFutureAdapter(callback);
    }

    public WorkHolder(PriorityGoalRow goalRow)
    {
        kind = 8;
        this.holder = goalRow;
    }

    public WorkHolder(LayoutManagerHelper layoutManager)
    {
        kind = 7;
        this.target = layoutManager;
        // The checker starts with flags 0 and is then shared by findNextFocusable and
        // isFullyVisible, which overwrite its bounds and flags on every use.
        ViewBoundsChecker shouldLoadItem = new ViewBoundsChecker();
        shouldLoadItem.flags = 0;
        this.holder = shouldLoadItem;
    }

    /**
     * The two kind 5 constructors fill only one field each, leaving the other null.
     */
    public WorkHolder(Animation animation)
    {
        kind = 5;
        this.target = animation;
        this.holder = null;
    }

    public WorkHolder(Animator animator)
    {
        kind = 5;
        this.target = null;
        this.holder = animator;
    }

    /**
     * Copies the two lists into parallel primitive arrays of the first list's length, so arrays
     * must hold at least that many entries or get throws.
     */
    public WorkHolder(ArrayList<Integer> setPriorities, ArrayList<Float> arrays)
    {
        kind = 2;
        int storage = setPriorities.size();
        this.target = new int[storage];
        this.holder = new float[storage];
        int slice = 0;
        for (; slice != storage; ++slice)
        {
            ((int[]) this.target)[slice] = setPriorities.get(slice);
            ((float[]) this.holder)[slice] = arrays.get(slice);
        }
    }

    public WorkHolder(int minimumNumberOfSets, int maximumNumberOfSets)
    {
        kind = 2;
        // For (2, 5) target becomes {2, 5} and holder {0.0, 1.0}.
        this.target = new int[]{minimumNumberOfSets, maximumNumberOfSets};
        this.holder = new float[]{0.0f, 1.0f};
    }

    public WorkHolder(int initialCapacity, int minimumNumberOfSets, int maximumNumberOfSets)
    {
        kind = 2;
        this.target = new int[]{initialCapacity, minimumNumberOfSets, maximumNumberOfSets};
        // The three-argument form pairs its values with evenly spaced floats 0.0, 0.5 and 1.0.
        this.holder = new float[]{0.0f, 0.5f, 1.0f};
    }

    public WorkHolder(PreferenceScheduler scheduler, PreferenceGroup preferenceGroup)
    {
        kind = 6;
        this.holder = scheduler;
        this.target = preferenceGroup;
    }

    /**
     * Walks the children from {@code fromIndex} towards {@code toIndex} and returns the first one
     * matching the preferred flags, else the last one matching the acceptable flags.
     */
    public View findNextFocusable(int fromIndex, int toIndex, int preferredBoundsFlag, int acceptableBoundsFlag)
    {
        View preferred = null;
        View acceptable = null;
        LayoutManagerHelper helper = (LayoutManagerHelper) this.target;

        int start = helper.getParentStart();
        int end = helper.getParentEnd();
        // toIndex is exclusive, so fromIndex 3 and toIndex 0 visit children 3, 2 and 1, while
        // equal indices visit none.
        int next = toIndex > fromIndex ? 1 : -1;

        for (int i = fromIndex; i != toIndex; i += next) {

            View visible = helper.getChildAt(i);

            int s = helper.getChildStart(visible);
            int e = helper.getChildEnd(visible);

            // Each child overwrites the checker's bounds and flags, so its state after the call
            // reflects the last child tested.
            ViewBoundsChecker boundsCheck = (ViewBoundsChecker) holder;
            boundsCheck.parentStart = start;
            boundsCheck.parentEnd = end;
            boundsCheck.childStart = s;
            boundsCheck.childEnd = e;
            // A flag of 0 skips that test; a preferred match ends the loop at once.
            if (preferredBoundsFlag != 0) {
                boundsCheck.flags = preferredBoundsFlag;
                if (boundsCheck.matches()) {
                    preferred = visible;
                    break;
                }
            }

            // Each acceptable match overwrites the previous one, so the match nearest toIndex
            // wins.
            if (acceptableBoundsFlag != 0) {
                boundsCheck.flags = acceptableBoundsFlag;
                if (boundsCheck.matches()) {
                    acceptable = visible;
                }
            }
        }

        return preferred != null ? preferred : acceptable;
    }

    /**
     * Returns id's of work specs with {@code prerequisiteId} being their prerequisite.
     */
    public ArrayList<String> getWorkSpecIds(String prerequisiteId)
    {
        String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
        // The pooled query must be released, which the finally block does together with closing
        // the cursor, even if reading throws.
        RoomSQLiteQuery from = RoomSQLiteQuery.acquire(sql, 1);
        if (prerequisiteId == null) {
            // With "=" a NULL parameter matches no row, so a null id yields an empty list.
            from.bindNull(1);
        } else {
            from.bindString(1, prerequisiteId);
        }
        WorkDatabase database = (WorkDatabase) this.target;
        database.assertNotSuspendingTransaction();

        ArrayList<String> ids;
        Cursor query = database.query(from, null);
        try {
            // The list is pre-sized to the row count; a NULL column is kept as a null entry.
            ids = new ArrayList<>(query.getCount());
            for (; query.moveToNext(); ) {
                ids.add(query.isNull(0) ? null : query.getString(0));
            }
        }
        finally {
            query.close();
            from.release();
        }
        return ids;
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        this.resetAndRun(preference);
        // Returning true marks the click as handled.
        return true;
    }

    public void resetAndRun(Preference preference)
    {
        ((PreferenceGroup) this.target).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        PreferenceScheduler scheduler = (PreferenceScheduler) this.holder;
        Handler handler = scheduler.handler;
        Runnable runnable = scheduler.updateRunnable;
        // Removing before posting leaves at most one queued copy of the update, so rapid clicks
        // coalesce into a single run.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * Checks if the work represented by the {@code workSpecId}'s prerequisites are completed
     */
    public boolean hasNoUnfinishedPrerequisites(String workSpecId)
    {
        // COUNT(*)=0 yields 1 when no dependency row of this spec points to a prerequisite whose
        // state is anything but 2. For example, prerequisites in states 2 and 0 give a count of 1,
        // so the result is false. A null id matches no rows, so the count is 0 and the result is
        // true.
        String sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
        RoomSQLiteQuery from = RoomSQLiteQuery.acquire(sql, 1);
        if (workSpecId == null) {
            from.bindNull(1);
        } else {
            from.bindString(1, workSpecId);
        }
        WorkDatabase database = (WorkDatabase) this.target;
        database.assertNotSuspendingTransaction();

        Cursor query = database.query(from, null);
        try {
            if (query.moveToFirst()) {
                int allPrerequisitesCompleted = query.getInt(0);
                return (boolean) (allPrerequisitesCompleted != 0);
            }
            // An empty result is reported as false.
            return (boolean) false;
        }
        finally {
            query.close();
            from.release();
        }
    }

    /**
     * Tests the view against the parent through the same shared checker that findNextFocusable
     * uses, replacing whatever bounds and flags it held.
     */
    public boolean isFullyVisible(View view)
    {
        LayoutManagerHelper helper = (LayoutManagerHelper) this.target;
        int start = helper.getParentStart();
        int end = helper.getParentEnd();

        int viewStart = helper.getChildStart(view);
        int viewEnd = helper.getChildEnd(view);

        ViewBoundsChecker boundsCheck = (ViewBoundsChecker) this.holder;

        boundsCheck.parentStart = start;
        boundsCheck.parentEnd = end;
        boundsCheck.childStart = viewStart;
        boundsCheck.childEnd = viewEnd;
        // flag set requiring the view to lie fully within the parent's bounds
        boundsCheck.flags = 24579;
        return boundsCheck.matches();
    }

    /**
     * Sets the state of the work.
     *
     * @param state The {@link Operation.State} to set
     */
    public void setState(Operation.State state)
    {
        PendingLiveData data = (PendingLiveData) this.target;

        boolean updateScheduler = false;
        // The check and the write happen under the data lock, so a state set while another is
        // still pending just replaces it and does not post the runnable a second time.
        synchronized (data.dataLock) {

            if (data.pendingData == PendingLiveData.NOT_SET) {
                updateScheduler = true;
            }
            data.pendingData = state;
        }

        if (updateScheduler)
        {
            ArchTaskExecutor.getInstance().postToMainThread(data.postValueRunnable);
        }
        // SUCCESS completes the future with the state and FAILURE completes it with the failure's
        // throwable; any other state, such as IN_PROGRESS, leaves it pending.
        if (state instanceof Operation.State.SUCCESS)
        {
            ((SettableFuture) this.holder).set(((Operation.State.SUCCESS) state));
        }
        else
        {
            if (state instanceof Operation.State.FAILURE)
            {
                ((SettableFuture) this.holder).setException(((Operation.State.FAILURE) state).getThrowable());
            }
        }
    }

    @Override
    public String toString()
    {
        switch (this.kind)
        {
            case 8:
                SolverVariable buffer = (SolverVariable) this.target;
                String text = "[ ";
                // With a null target the loop is skipped and the result is "[ ] null"; otherwise
                // the first nine entries of values are printed before the target itself.
                if (buffer != null)
                {
                    for(int n = 0; n < 9; n++)
                    {
                        text += ((SolverVariable)this.target).values[n]+" ";
                    }

                }
                text += "] ";
                text += ((SolverVariable) this.target);
                return text;
        }
        return super.toString();
    }

}

/*
 * Single Runnable that carries out one of several deferred work and UI actions, picked by kind,
 * with target and argument cast to whatever types that kind expects. Kinds 0 to 6 cover
 * cancellation propagation, timeout stops, font delivery, constraint notifications, foreground
 * info, constraint-checked results and sequential execution; any other kind schedules a profile
 * write. A wrong pairing of kind and object types fails with ClassCastException when run() is
 * called.
 */
package app.work;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.ListenableWorker;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Random;

import constraints.ConstraintTags;
import constraints.ConstraintTrackingWorker;
import kotlin.jvm.internal.Intrinsics;
import scheduling.WorkTimeoutTracker;
import tasks.ProfileWriteTask;
import trackers.ConstraintStateTracker;
import workutils.ForegroundStarter;
import workutils.SequentialExecutor;

/**
 * Runs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(); values from 7 up all take the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WorkRunner workRunner = (WorkRunner)this.target;
                ListenableFuture future = (ListenableFuture)this.argument;
                // Passes cancellation of the runner's result on to the given future; if the result
                // was not cancelled, nothing happens.
                if (workRunner.resultFuture.isCancelled()) {
                    future.cancel(true);
                }
                return;
            }
            case 1: {
                WorkTimeoutTracker timeoutTracker = (WorkTimeoutTracker)this.target;
                WorkToken token = (WorkToken)this.argument;
                // The null checks throw when either the tracker or the token is null.
                Intrinsics.checkNotNullParameter(timeoutTracker, "this$0");
                Intrinsics.checkNotNullParameter(token, "$token");
                // Stops the work that belongs to this token through the tracker's launcher.
                timeoutTracker.launcher.stopWork(token, 3);
                return;
            }
            case 2: {
                ((ResourcesCompat.FontCallback)this.target).onFontRetrieved((Typeface) this.argument);
                return;
            }
            case 3: {
                // Each listener receives the same currentState value, read again for each
                // listener.
                List<ConstraintListener> list = (List<ConstraintListener>) this.target;
                ConstraintStateTracker stateTracker = (ConstraintStateTracker)this.argument;
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                Intrinsics.checkNotNullParameter(stateTracker, "this$0");
                for (ConstraintListener listener : list) {
                    listener.onConstraintChanged(stateTracker.currentState);
                }
                return;
            }
            case 4: {
                ForegroundStarter foregroundStarter = (ForegroundStarter)this.target;
                SettableFuture stateTracker = (SettableFuture)this.argument;
                // Forwards the worker's foreground info into the settable future unless the
                // starter's future is already cancelled; in that case the settable future is
                // cancelled.
                if (!foregroundStarter.future.isCancelled()) {
                    stateTracker.setFuture(foregroundStarter.worker.getForegroundInfoAsync());
                    return;
                }
                stateTracker.cancel(true);
                return;
            }
            case 5: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.target;
                ListenableFuture innerFuture = (ListenableFuture)this.argument;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                Object object = constraintTrackingWorker.lock;
                // Holding the worker's lock makes reading areConstraintsUnmet and completing the
                // future a single step with respect to other code that locks the same object.
                synchronized (object) {
                    if (constraintTrackingWorker.areConstraintsUnmet) {
                        SettableFuture stateTracker = constraintTrackingWorker.future;
                        Intrinsics.checkNotNullExpressionValue(stateTracker, "future");
                        String string = ConstraintTags.TAG;
                        // Unmet constraints give a Retry result, and innerFuture is not used.
                        stateTracker.set(new ListenableWorker.Result.Retry());
                    } else {
                        // Otherwise the worker's future follows innerFuture's outcome.
                        constraintTrackingWorker.future.setFuture(innerFuture);
                    }
                    return;
                }
            }
            case 6: {
                Runnable runnable = (Runnable)this.argument;
                SequentialExecutor executor = (SequentialExecutor)this.target;
                executor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            }
            default: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer)this.target;
                Context context = (Context)this.argument;
                profileInstallerInitializer.getClass();
                Handler handler;
                // From API 28 an async Handler on the main looper is used; older versions use a
                // plain Handler on the same looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    Looper looper = Looper.getMainLooper();
                    handler = HandlerCompat.createAsync(looper);
                } else {
                    Looper looper = Looper.getMainLooper();
                    handler = new Handler(looper);
                }
                // Max(1000, 1) is 1000, so nextInt returns 0 to 999.
                int bound = Math.max(1000, 1);
                int delay = new Random().nextInt(bound);
                // Total delay is 5000 to 5999 ms, for example 5000 + 427 = 5427 ms before the
                // profile write task runs.
                handler.postDelayed(new ProfileWriteTask(context, 1), delay + 5000);
            }
        }
    }
}

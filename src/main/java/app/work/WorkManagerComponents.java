/*
 * Immutable holder for the parts the work manager needs: app context, configuration, task
 * executor, foreground processor, database, launcher and scheduler list.
 */
package app.work;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import app.work.dao.WorkInfoEntity;

public final class WorkManagerComponents {
    public final Context appContext;
    public final ForegroundProcessor scheduler;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;
    public final WorkInfoEntity workLauncher;
    public final List schedulers;
    public final TaskExecutor taskExecutor;

    public WorkManagerComponents(Context context, Configuration configuration, TaskExecutor taskExecutor, ForegroundProcessor scheduler, WorkDatabase workDatabase, WorkInfoEntity workLauncher, ArrayList schedulers) {
        new WorkerParameters.RuntimeExtras();
        // Keeps the application context, so the holder does not keep a shorter-lived context such
        // as an Activity.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
        this.scheduler = scheduler;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.workLauncher = workLauncher;
        // The given list is stored as it is, so later changes by the caller show up here.
        this.schedulers = schedulers;
    }
}

package app.work;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

import app.work.dao.TaskRunner;
import app.work.dao.WorkInfoEntity;
import work.core.EmptyHolder;
import work.core.WorkConfiguration;
import work.foreground.ForegroundHandler;

/**
 * Holds the pieces shared by the work runtime. All fields are set once in the constructor.
 */
public final class WorkManagerComponents {
    public final Context appContext;
    public final ForegroundHandler scheduler;
    public final WorkConfiguration configuration;
    public final WorkDatabase workDatabase;
    public final WorkInfoEntity workLauncher;
    public final List schedulers;
    public final TaskRunner taskExecutor;

    public WorkManagerComponents(Context context, WorkConfiguration configuration, TaskRunner taskExecutor, ForegroundHandler scheduler, WorkDatabase workDatabase, WorkInfoEntity workLauncher, ArrayList schedulers) {
        new EmptyHolder();
        // Keeps the application context, so holding this object does not keep an Activity alive.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
        this.scheduler = scheduler;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.workLauncher = workLauncher;
        // The list is stored by reference, so later changes made by the caller are visible here.
        this.schedulers = schedulers;
    }
}

/*
 * Collects static helpers. These cover a WorkManager enqueue guard that counts workers with
 * content-URI triggers, moving the WorkManager database into the no-backup directory, a vector
 * path-data parser that builds PathParser nodes, coroutine-context element defaults, EdgeEffect
 * shims keyed on API level, and a blocking runner with a timeout. It also drives a queue of
 * ProgressTasks through shared volatile fields. setTasks resets that state and starts the first
 * task. Each dispatchNextTask call then shows a pending result dialog, starts the next task, or
 * marks the queue done, and updateTitle pushes title and message to the attached ProgressActivity
 * and finishes it once every task is done.
 */
package app.work;

import app.pickers.ActionCallback;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.EdgeEffect;

import androidx.core.graphics.PathParser;
import androidx.core.math.MathUtils;
import androidx.core.widget.EdgeEffectCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.work.Logger;
import androidx.work.WorkRequest;
import androidx.work.impl.Api21Impl;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import app.timeout.BlockingFlags;
import app.timeout.BlockingTask;
import app.timeout.TimeoutFailure;

import app.dialog.BaseDialogSpec;
import app.dialog.DialogCallback;
import app.dialog.DialogSpec;

import executor.ExecutorHolder;

import app.functions.SuspendBlock;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.ResultKt;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import outcome.ResultUtils;

import report.ErrorReporter;

import androidx.activity.result.contract.ActivityResultContract;

import ru.nordarix.android.activity.ProgressActivity;

import sqlite.SQLiteDatabaseHolder;

import base.ProgressTask;

import app.dialog.ProgressDialog;

/**
 * Abstract only because of the instance methods createIntent, handleResult, onReset, setLocked and
 * setDimmed; every other member is static and is used without an instance.
 */
public abstract class WorkUtils {
    public static LocalDate lastUpdate;
    public static File dataDir;
    public static File noBackupDir;
    public static File cacheDir;
    public static File dbPath;
    public static boolean isLoaded;
    public static boolean isVisible;
    /**
     * The progress screen, or null while none is attached; dispatchNextTask and updateTitle check
     * for null before using it.
     */
    public static volatile ProgressActivity activity;
    /**
     * A result dialog waiting to be shown; dispatchNextTask handles it before it starts any
     * further task.
     */
    public static volatile DialogSpec pendingResult;
    public static volatile boolean pendingFinish;
    public static volatile boolean allTasksDone;
    /**
     * Index of the next task to start; it equals tasks.length once every task has been started.
     */
    public static volatile int taskIndex;
    public static volatile ProgressTask[] tasks;
    public static volatile String message = "";
    public static volatile String title = "";
    public static Map<String, File> pendingMap;

    /**
     * Walks the continuation and all its ancestors, counting requests whose constraints carry
     * content-URI triggers. If there are any, it adds the count of such workers already stored and
     * throws IllegalArgumentException when the total exceeds the configured limit. Example: with a
     * limit of 8, 7 already stored and 2 in this chain, 9 > 8 throws.
     */
    public static final void checkContentUriLimit(WorkDatabase workDatabase, androidx.work.Configuration workConfiguration, WorkContinuationImpl workContinuation) {
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        Intrinsics.checkNotNullParameter(workConfiguration, "configuration");
        Intrinsics.checkNotNullParameter(workContinuation, "continuation");
        int enqueuedCount = 0;
        // The list is used as a stack: each continuation popped pushes its parents, so the work of
        // the whole chain is counted.
        ArrayList arrayList = new ArrayList(Arrays.asList((Object[]) new WorkContinuationImpl[]{workContinuation}));
        int operationCount = 0;
        while (!arrayList.isEmpty()) {
            if (arrayList.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            WorkContinuationImpl current = (WorkContinuationImpl) arrayList.remove(CollectionsKt.getLastIndex(arrayList));
            List work = current.getWork();
            Intrinsics.checkNotNullExpressionValue(work, "current.work");
            int count = 0;
            for (Object item : work) {
                // Only requests with content-URI triggers raise count; the < 0 test catches the
                // int wrapping past Integer.MAX_VALUE.
                if (!((WorkRequest) item).getWorkSpec().constraints.getContentUriTriggers().isEmpty() && (count = count + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            operationCount += count;
            if (current.getParents() != null) {
                arrayList.addAll(current.getParents());
            }
        }
        // A chain without trigger workers can never push the total over the limit, so the database
        // query is skipped.
        if (operationCount == 0) {
            return;
        }
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        workSpecDao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)", 0);
        WorkDatabase db = workDatabase;
        db.assertNotSuspendingTransaction();
        // An empty cursor leaves enqueuedCount at 0.
        Cursor cursor = db.query(acquire, null);
        try {
            if (cursor.moveToFirst()) {
                enqueuedCount = cursor.getInt(0);
            }
        } finally {
            cursor.close();
            acquire.release();
        }
        int limit = workConfiguration.getContentUriTriggerWorkersLimit();
        if (enqueuedCount + operationCount > limit) {
            throw new IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: "
                    + limit + ";\nalready enqueued count: " + enqueuedCount + ";\ncurrent enqueue operation count: " + operationCount
                    + ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.");
        }
    }

    /**
     * Returns a new array of newLength holding the first min(newLength, original.length) values,
     * padded with zeros. Example: a 5-element array and newLength 3 give its first 3 values; the
     * parser uses this to trim its scratch buffer to the numbers actually read.
     */
    public static float[] copyOf(float[] original, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int len = original.length;
        if (len < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int min = Math.min(newLength, len);
        float[] f = new float[newLength];
        System.arraycopy(original, 0, f, 0, min);
        return f;
    }

    /**
     * Splits the path string at command letters. Each segment's first character is the command and
     * the rest is read as numbers. Example: "M1-2.5.5" gives one 'M' node with params 1, -2.5 and
     * .5, because a minus sign that is not first and not after an exponent, or a second '.', ends
     * one number and starts the next.
     */
    public static PathParser.PathDataNode[] parsePathData(String pathData) {
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end;
        // end starts at 1 so the leading command letter is not treated as a boundary; after each
        // segment, end++ steps past the letter that start now points to.
        for (end = 1; end < pathData.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < pathData.length(); end++) {
                char c = pathData.charAt(end);
                // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z'; the
                // lowercase test works the same way. e and E are excluded so exponents such as
                // 1e-3 stay inside a number.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                    break;
                }
            }
            String trim = pathData.substring(start, end).trim();
            if (!trim.isEmpty()) {
                float[] params;
                // Close-path commands take no parameters.
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // The segment length bounds the number count, because each number uses at
                        // least one character.
                        float[] fArr = new float[trim.length()];
                        int length = trim.length();
                        int count = 0;
                        // Starts at 1 to skip the command letter.
                        int numberStart = 1;
                        while (numberStart < length) {
                            boolean prevWasExponent = false;
                            boolean seenDot = false;
                            boolean foundEnd = false;
                            // set when the number ends at a character that starts the next one
                            boolean endsAtNextNumber = false;
                            int numberEnd;
                            // A comma or space ends the number and is skipped. A '-' that is not
                            // first and not after e/E, or a second '.', ends the number but is
                            // kept as the start of the next one.
                            for (numberEnd = numberStart; numberEnd < trim.length(); numberEnd++) {
                                char charAt = trim.charAt(numberEnd);
                                if (charAt != ' ') {
                                    if (charAt != 'E' && charAt != 'e') {
                                        switch (charAt) {
                                            case ',':
                                                prevWasExponent = false;
                                                foundEnd = true;
                                                break;
                                            case '-':
                                                if (numberEnd != numberStart && !prevWasExponent) {
                                                    prevWasExponent = false;
                                                    foundEnd = true;
                                                    endsAtNextNumber = true;
                                                    break;
                                                }
                                                prevWasExponent = false;
                                                break;
                                            case '.':
                                                if (!seenDot) {
                                                    prevWasExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                prevWasExponent = false;
                                                foundEnd = true;
                                                endsAtNextNumber = true;
                                                break;
                                            default:
                                                prevWasExponent = false;
                                                break;
                                        }
                                    } else {
                                        prevWasExponent = true;
                                    }
                                } else {
                                    prevWasExponent = false;
                                    foundEnd = true;
                                }
                                if (foundEnd) {
                                    break;
                                }
                            }
                            // Skips empty tokens, such as the gap between a comma and a following
                            // space.
                            if (numberStart < numberEnd) {
                                fArr[count] = Float.parseFloat(trim.substring(numberStart, numberEnd));
                                count++;
                            }
                            if (endsAtNextNumber) {
                                numberStart = numberEnd;
                            } else {
                                numberStart = numberEnd + 1;
                            }
                        }
                        params = copyOf(fArr, count);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException("error in parsing \"" + trim + "\"", e);
                    }
                } else {
                    params = new float[0];
                }
                arrayList.add(newPathDataNode(trim.charAt(0), params));
            }
            start = end;
        }
        // The loop exits before it handles a final one-character segment, such as a trailing "Z"
        // in "M0 0Z", so it is added here. An empty string adds nothing, because start < 0 is
        // false.
        if (end - start == 1 && start < pathData.length()) {
            arrayList.add(newPathDataNode(pathData.charAt(start), new float[0]));
        }
        return (PathParser.PathDataNode[]) arrayList.toArray(new PathParser.PathDataNode[0]);
    }

    /**
     * A node of the given type and parameters; PathDataNode's own constructor is package-private,
     * so a node of that type is parsed and given the parameters.
     */
    public static PathParser.PathDataNode newPathDataNode(char type, float[] params) {
        // Parsing a single letter yields exactly one node, whose params reference is then replaced
        // by the given array.
        PathParser.PathDataNode node = PathParser.createNodesFromPathData(String.valueOf(type))[0];
        node.mParams = params;
        return node;
    }

    public abstract Intent createIntent(Context context, Intent intent);

    /**
     * Returns null for every context and intent; only the context is checked for null.
     */
    public ActivityResultContract.SynchronousResult createOverlay(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    /**
     * Copies each node on its own through PathParser.deepCopyNodes into a new array of the same
     * length.
     */
    public static PathParser.PathDataNode[] deepCopy(PathParser.PathDataNode[] pathNodes) {
        PathParser.PathDataNode[] pathNodeArr = new PathParser.PathDataNode[pathNodes.length];
        for (int i = 0; i < pathNodes.length; i++) {
            pathNodeArr[i] = PathParser.deepCopyNodes(new PathParser.PathDataNode[]{pathNodes[i]})[0];
        }
        return pathNodeArr;
    }

    /**
     * Pairs the spec's id with its generation.
     */
    public static final WorkGenerationalId toSnapshot(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "<this>");
        return new WorkGenerationalId(workSpec.id, workSpec.getGeneration());
    }

    /**
     * Returns this element when its key equals the requested key, and null otherwise.
     */
    public static CoroutineContext.Element getIfKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * Before API 31 the stretch distance cannot be read, so 0 is reported.
     */
    public static float getDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.getDistance();
        }
        return 0.0f;
    }

    /**
     * Reuses the holder kept in refHolder when it wraps an equal database. Otherwise it creates a
     * new holder and stores it in refHolder, replacing the old one.
     */
    public static SQLiteDatabaseHolder getWrapper(Ref.ObjectRef refHolder, SQLiteDatabase sqLiteDatabase) {
        Intrinsics.checkNotNullParameter(refHolder, "refHolder");
        Intrinsics.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");
        SQLiteDatabaseHolder cached = (SQLiteDatabaseHolder) refHolder.element;
        if (cached != null) {
            if (Intrinsics.areEqual(cached.database, sqLiteDatabase)) {
                return cached;
            }
        }
        SQLiteDatabaseHolder wrapper = new SQLiteDatabaseHolder(sqLiteDatabase);
        refHolder.element = wrapper;
        return wrapper;
    }

    public static List singletonList2(Object obj) {
        List<Object> singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Applies the configuration's font weight adjustment from API 31 on. 0 and Integer.MAX_VALUE
     * both mean no adjustment and give null. Example: weight 900 plus 300 clamps to 1000, and 700
     * plus 300 gives 1000 as well.
     */
    public static Typeface createWeightedTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            int i = configuration.fontWeightAdjustment;
            if (!(i == Integer.MAX_VALUE || i == 0) && typeface != null) {
                return Typeface.create(typeface, MathUtils.clamp(typeface.getWeight() + i, 1, 1000), typeface.isItalic());
            }
        }
        return null;
    }

    /**
     * Does nothing unless the work database exists in the default database directory. It then
     * renames the database and each companion file named by a suffix into the no-backup directory.
     */
    public static final void migrateWorkDatabase(Context context) {
        Map migrations;
        Intrinsics.checkNotNullParameter(context, "context");
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        Intrinsics.checkNotNullExpressionValue(databasePath, "context.getDatabasePath(WORK_DATABASE_NAME)");
        if (databasePath.exists()) {
            Logger logger = Logger.get();
            // WorkDatabasePathHelperKt's TAG and DATABASE_EXTRA_FILES are private in work 2.9.1;
            // the in-tree WorkDatabaseConstants hold the same values
            logger.debug(WorkDatabaseConstants.TAG, "Migrating WorkDatabase to the no-backup directory");
            String[] suffixes = WorkDatabaseConstants.SUFFIXES;
            File noBackupPath = new File(Api21Impl.INSTANCE.getNoBackupFilesDir(context), "androidx.work.workdb");
            // The map capacity is kept at no less than 16.
            int mapCapacity = MapsKt.mapCapacity(suffixes.length);
            if (mapCapacity < 16) {
                mapCapacity = 16;
            }
            LinkedHashMap companionPaths = new LinkedHashMap(mapCapacity);
            for (String suffix : suffixes) {
                companionPaths.put(new File(databasePath.getPath() + suffix), new File(noBackupPath.getPath() + suffix));
            }
            // With no suffixes, only the main database file is moved.
            if (companionPaths.isEmpty()) {
                migrations = Collections.singletonMap(databasePath, noBackupPath);
                Intrinsics.checkNotNullExpressionValue(migrations, "singletonMap(...)");
            } else {
                // The LinkedHashMap keeps insertion order, so companion files are renamed before
                // the main database.
                LinkedHashMap allPaths = new LinkedHashMap(companionPaths);
                allPaths.put(databasePath, noBackupPath);
                migrations = allPaths;
            }
            for (Map.Entry entry : (Set<Map.Entry>) migrations.entrySet()) {
                File source = (File) entry.getKey();
                File target = (File) entry.getValue();
                // Missing sources are skipped, and an existing target is logged as overwritten. A
                // failed rename is only logged: no exception is thrown and the remaining files are
                // still tried.
                if (source.exists()) {
                    if (target.exists()) {
                        Logger.get().warning(WorkDatabaseConstants.TAG, "Over-writing contents of " + target);
                    }
                    String result;
                    if (source.renameTo(target)) {
                        result = "Migrated " + source + "to " + target;
                    } else {
                        result = "Renaming " + source + " to " + target + " failed";
                    }
                    Logger.get().debug(WorkDatabaseConstants.TAG, result);
                }
            }
        }
    }

    /**
     * Removing this element's own key leaves an empty context; any other key leaves the element
     * unchanged.
     */
    public static CoroutineContext removeKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    public abstract Object handleResult(Intent intent, int code);

    public abstract void onReset();

    /**
     * Synchronized so the reset and the start of the first task happen together. With an empty
     * array, dispatchNextTask at once sees taskIndex == 0 == tasks.length and marks the queue
     * done.
     */
    public static synchronized void setTasks(ProgressTask... newTasks) {
        tasks = newTasks;
        taskIndex = 0;
        allTasksDone = false;
        pendingFinish = false;
        pendingResult = null;
        message = "";
        title = "";
        dispatchNextTask();
    }

    /**
     * Before API 31 the pull is applied with onPull and the whole delta is reported as consumed.
     */
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return effect.onPullDistance(deltaDistance, displacement);
        }
        effect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * True when the first value is "processor" and the second is all digits; an empty second value
     * also gives true, since the loop never runs.
     */
    public static final boolean isProcessorId(Pair pair) {
        if (Intrinsics.areEqual(pair.getFirst(), "processor")) {
            CharSequence value = (CharSequence) pair.getSecond();
            for (int i = 0; i < value.length(); i++) {
                if (!Character.isDigit(value.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Delegates to the default CoroutineContext plus implementation.
     */
    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.DefaultImpls.plus(element, context);
    }

    /**
     * Handles one step in priority order: first a pending result, which is shown when an activity
     * is attached and otherwise marked with pendingFinish; otherwise the end of the queue;
     * otherwise the next task.
     */
    public static void dispatchNextTask() {
        if (pendingResult != null) {
            if (activity != null) {
                if (pendingResult instanceof DialogSpec) {
                    BaseDialogSpec spec = pendingResult;
                    ProgressActivity progressActivity = activity;
                    // Builds the dialog from the spec's title and message, with a callback chain
                    // created from the constant 1.
                    ActionCallback actionCallback = new ActionCallback(1);
                    DialogCallback callback = new DialogCallback(1, actionCallback);
                    String dialogTitle = spec.title;
                    String dialogText = spec.message;
                    new ProgressDialog(progressActivity, dialogTitle, dialogText, callback).show();
                } else {
                    pendingResult.showDialog(activity);
                }
                // Cleared so the result is shown only once.
                pendingResult = null;
                return;
            }
            // no activity attached yet; show the result once one is
            pendingFinish = true;
        } else if (taskIndex == tasks.length) {
            allTasksDone = true;
            // closes the progress screen, also when the last step was a result dialog's button
            updateTitle();
        } else {
            ProgressTask task = tasks[taskIndex];
            // The index moves on before the task starts, so the next dispatch goes to the
            // following task and does not rerun this one.
            taskIndex++;
            task.prepare();
            task.execute(new Void[0]);
        }
    }

    /**
     * Runs the block as a BlockingTask on the shared executor and waits up to timeoutMillis. It
     * returns either the value or a Kotlin failure object, which callers can tell apart with
     * ResultUtils.exceptionOrNull. A set running flag only reports an IllegalStateException; it
     * does not stop the call.
     */
    public static final Object runBlockingWithTimeout(long timeoutMillis, SuspendBlock suspendBlock) {
        Intrinsics.checkNotNullParameter(suspendBlock, "block");
        ArrayList stacktrace = null;
        AtomicReference atomicReference = new AtomicReference(null);
        Boolean running = (Boolean) BlockingFlags.running.get();
        if (running == null ? false : running.booleanValue()) {
            ErrorReporter.report(new IllegalStateException());
        }
        Object submitted;
        try {
            submitted = ExecutorHolder.executor.submit(new BlockingTask(atomicReference, suspendBlock));
            Intrinsics.checkNotNull(submitted);
        } catch (Throwable th) {
            submitted = ResultKt.createFailure(th);
        }
        // A failure to submit is returned as a failure at once, without waiting.
        Throwable submitFailure = ResultUtils.exceptionOrNull(submitted);
        if (submitFailure == null) {
            Future future = (Future) submitted;
            Object result;
            try {
                result = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (Throwable getFailure) {
                result = ResultKt.createFailure(getFailure);
            }
            Throwable failure = ResultUtils.exceptionOrNull(result);
            if (failure != null) {
                try {
                    if (!(failure instanceof TimeoutException)) {
                        // Non-timeout failures are rethrown here only so the catch below stores
                        // them unchanged as the result.
                        throw failure;
                    }
                    TimeoutException timeoutException = (TimeoutException) failure;
                    // capture where the blocked thread is stuck
                    Thread thread = (Thread) atomicReference.get();
                    if (thread != null) {
                        StackTraceElement[] stackTrace = thread.getStackTrace();
                        if (stackTrace != null) {
                            stacktrace = new ArrayList();
                            for (StackTraceElement element : stackTrace) {
                                if (element != null) {
                                    stacktrace.add(element);
                                }
                            }
                        }
                    }
                    throw new TimeoutFailure(timeoutException, stacktrace);
                } catch (Throwable thrown) {
                    result = ResultKt.createFailure(thrown);
                }
            }
            if (ResultUtils.exceptionOrNull(result) != null) {
                try {
                    // Any failure, timeout included, cancels the task with interruption; an error
                    // from cancel is dropped.
                    future.cancel(true);
                } catch (Throwable cancelFailure) {
                    ResultKt.createFailure(cancelFailure);
                }
            }
            return result;
        }
        return ResultKt.createFailure(submitFailure);
    }

    /**
     * An index at or beyond the array length is ignored, while a negative index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void clearElement(int index, Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        if (index < array.length) {
            array[index] = null;
        }
    }

    /**
     * Does nothing without an attached activity. Otherwise it copies title and message to the
     * screen and finishes the activity once allTasksDone is set.
     */
    public static void updateTitle() {
        if (activity != null) {
            activity.setTitle(title);
            activity.messageView.setText(message);
            if (allTasksDone) {
                activity.finish();
            }
        }
    }

    public abstract void setLocked(boolean locked);

    public abstract void setDimmed(boolean dimmed);
}

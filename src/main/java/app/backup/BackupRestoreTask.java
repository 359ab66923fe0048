/*
 * Runs one of three jobs on a background progress task, chosen by mode. Mode 0 writes a zip backup
 * of the database and settings to a document URI, mode 1 restores from a document URI, and mode 2
 * checks for updates. The URI is carried as a string in payload. In mode 2, payload instead
 * receives the Intent passed to showNotification, and onResult later starts it. Failures in modes
 * 0 and 1 are not thrown; they are stored in WorkUtils.pendingResult under a lock on
 * WorkUtils.class.
 */
package app.backup;

import work.core.AppContext;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.base.BaseApplication;
import base.ProgressTask;

import app.update.UpdateChecker;

import archive.BackupWriter;

import restore.ImportException;

import storage.PlannerDatabaseImpl;

import util.StreamUtils;

import app.work.WorkUtils;

import app.dialog.DialogSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipOutputStream;

import ru.nordarix.backupzip.MyZipFile;
import ru.nordarix.backupzip.backup.Backup;
import ru.nordarix.planner.App;
import ru.nordarix.planner.R;

public final class BackupRestoreTask extends ProgressTask implements UpdateChecker {
    /**
     * Set once at construction, and every callback switches on it. Values other than 0 and 1 take
     * the update-check branches in performWork and doInBackground, but only the value 2 gets the
     * Intent launch in onResult.
     */
    public final int mode;
    /**
     * Holds the URI string in modes 0 and 1, which doInBackground turns back into a Uri with
     * Uri.parse. In mode 2 it starts null and may be replaced by an Intent from showNotification.
     */
    public Object payload;

    public BackupRestoreTask(
            BaseApplication application,
            Uri uri,
            int mode) {
        super(application);
        this.mode = mode;
        // Both branches store the same string, so every mode passed to this constructor, including
        // unknown ones, keeps the URI.
        switch (this.mode) {
            case 0:
            default: {
                this.payload = uri.toString();
                break;
            }
            case 1: {
                this.payload = uri.toString();
                break;
            }
        }
    }

    public BackupRestoreTask(
            BaseApplication application) {
        super(application);
        // No URI is given, so payload stays null until showNotification runs.
        this.mode = 2;
    }

    @Override
    public final void showNotification(Intent intent, String error) {
        // The error text is dropped and only the Intent is kept. onResult launches it in mode 2
        // when it is non-null.
        this.payload = intent;
    }

    @Override
    public final void performWork() {
        int title, message;
        switch (this.mode) {
            case 2:
            default: {
                title = R.string.check_update;
                message = R.string.check_update;
                break;
            }
            case 1: {
                title = R.string.backup_and_restore;
                message = R.string.recover_backup;
                break;
            }
            case 0: {
                title = R.string.backup_and_restore;
                message = R.string.create_backup;
                break;
            }
        }
        this.setMessages(title, message);
    }

    @Override
    public final Void doInBackground(Void... p1) {
        switch (this.mode) {
            default: {
                this.checkForUpdates(true);
                break;
            }
            case 1: {
                try {
                    // The temp file is created inside WorkUtils.dataDir. An IOException here leads
                    // to the same error dialog as a failed copy.
                    File importBackup = Files.createTempFile(WorkUtils.dataDir.toPath(), "planner-", ".backup").toFile();
                    try {
                        // copy the chosen document to a temporary file before restoring from it
                        try (InputStream in = AppContext.context.getContentResolver().openInputStream(Uri.parse((String) payload));
                             OutputStream fos = new FileOutputStream(importBackup)) {
                            StreamUtils.copy(in, fos);
                        }
                        // Restoring starts only after both copy streams are closed, so
                        // BackupWriter reads the complete file.
                        try (BackupWriter writer = new BackupWriter(AppContext.context, importBackup)) {
                            writer.restore(AppContext.context, new PlannerDatabaseImpl(0), WorkUtils.pendingMap::get);
                        }
                    } finally {
                        // Runs whether the restore succeeds or throws, so a failed import does not
                        // leave the temp file in dataDir.
                        Files.deleteIfExists(importBackup.toPath());
                    }
                } catch (final IOException e) {
                    // The write happens under the class lock, the same lock as the other two
                    // places that set pendingResult.
                    synchronized (WorkUtils.class) {
                        WorkUtils.pendingResult = new DialogSpec(
                                this.app,
                                this.app.getString(R.string.recover_backup),
                                this.app.getString(R.string.error_open_backup),
                                e);
                    }
                } catch (final ImportException e) {
                    synchronized(WorkUtils.class) {
                        // The ImportException is stored as it is, while an IOException is wrapped
                        // in a DialogSpec with the restore texts.
                        WorkUtils.pendingResult = e;
                    }
                }
                break;
            }
            case 0: {
                // The destination stream is opened first, so a URI that cannot be opened leads to
                // the save-error dialog before any database object is created.
                try (OutputStream fos = this.app.getContentResolver().openOutputStream(Uri.parse((String) payload))) {
                    final App context = AppContext.context;
                    final PlannerDatabaseImpl database = new PlannerDatabaseImpl(0);
                    final BackupWriter archive = new BackupWriter();
                    archive.zipStream = new ZipOutputStream(fos);
                    archive.backup = new Backup(context, database);
                    // try-with-resources closes inner resources first, so the writer is closed
                    // while fos is still open, and fos is closed after it.
                    try (BackupWriter writer = archive) {
                        // Two entries are added: data.db under internal_data and the settings
                        // preferences file under shared_prefs. Both are resolved through
                        // WorkUtils.pendingMap.
                        writer.add(new MyZipFile("db", "internal_data", "data.db"),
                                WorkUtils.pendingMap::get
                        );
                        writer.add(new MyZipFile("settings", "shared_prefs", (String) AppContext.settingsPrefs.fileName),
                                WorkUtils.pendingMap::get
                        );
                    }
                } catch (final IOException e) {
                    synchronized (WorkUtils.class) {
                        WorkUtils.pendingResult = new DialogSpec(
                                this.app,
                                this.app.getString(R.string.create_backup),
                                this.app.getString(R.string.error_save_backup),
                                e
                        );
                    }
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void onSuccess() {
        // Mode 2 and unknown modes show no toast here.
        switch (this.mode) {
            case 0: {
                Toast.makeText(this.app, R.string.reserve_copy_created, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            case 1: {
                Toast.makeText(this.app, R.string.data_restored, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
        }
    }

    @Override
    public void onResult(Void aVoid) {
        switch (this.mode) {
            case 2: {
                // super.onResult runs before the stored Intent is started.
                super.onResult(aVoid);
                Intent intent = (Intent) this.payload;
                if (intent != null) {
                    this.app.startActivity(intent);
                }
                break;
            }
            default: {
                super.onResult(aVoid);
            }
        }
    }

    @Override
    public void onPostExecute(final Void aVoid) {
        // Mode 2 skips super.onPostExecute and calls onResult directly. Other modes leave
        // post-execute handling to ProgressTask.
        switch (this.mode) {
            case 2: {
                this.onResult(aVoid);
                break;
            }
            default: {
                super.onPostExecute(aVoid);
                break;
            }
        }
    }
}

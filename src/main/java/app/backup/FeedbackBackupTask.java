/*
 * Builds an optional zip report of diagnostics, preferences and the database in the background,
 * then opens a mail composer with device details in the body and the report attached. The flags
 * includeSettings and includeDatabase decide both what goes into the archive and whether an
 * attachment is added. report is created only when at least one flag is set, and onResult checks
 * the same condition before using it. onPostExecute goes straight to onResult, so the mail Intent
 * is sent once the background work ends.
 */
package app.backup;

import work.core.AppContext;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.base.BaseApplication;
import base.ProgressTask;

import feedback.DeviceInfoCollector;
import feedback.FeedbackInfo;

import app.report.PlannerReport;

import archive.BackupWriter;

import app.work.WorkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

import ru.nordarix.backupzip.MyZipFile;
import ru.nordarix.planner.R;

public class FeedbackBackupTask extends ProgressTask {

    /**
     * Created in doInBackground only when a flag is set, and null otherwise. onResult reads it
     * only under the same condition.
     */
    public PlannerReport report;

    public final FeedbackInfo feedbackInfo;
    public final boolean includeSettings;
    public final boolean includeDatabase;
    public final String header;

    public FeedbackBackupTask(BaseApplication app, FeedbackInfo feedbackInfo, boolean includeSettings, boolean includeDatabase, String header) {
        super(app);
        this.feedbackInfo = feedbackInfo;
        this.includeSettings = includeSettings;
        this.includeDatabase = includeDatabase;
        this.header = header;
    }

    @Override
    public final void performWork() {
        setMessages(R.string.reserve_copy, R.string.reserve_copy);
    }

    @Override
    public final Void doInBackground(Void... p1) {
        if (this.includeSettings || this.includeDatabase) {
            try {
                this.report = new PlannerReport();
            } catch (IOException e) {
                // If the report file cannot be created, the error is rethrown as an unchecked
                // exception, so doInBackground stops here.
                throw new RuntimeException(e);
            }
            // An IOException while opening or writing this stream is caught by the empty catch
            // below. onResult then still sends the mail, attaching whatever the report file holds.
            try (OutputStream fos = new FileOutputStream(this.report.reportFile)) {
                final BackupWriter archive = new BackupWriter();
                archive.zipStream = new ZipOutputStream(fos);
                try (BackupWriter writer = archive) {
                    // The settings flag adds four entries: the component's error and info files,
                    // and the settings and date preference files.
                    if (this.includeSettings) {
                        writer.add(
                                new MyZipFile(
                                        "error",
                                        "null",
                                        this.app
                                                .component
                                                .errorFile
                                                .getPath()
                                ),
                                WorkUtils.pendingMap::get
                        );
                        writer.add(
                                new MyZipFile(
                                        "info",
                                        "null",
                                        this.app
                                                .component
                                                .infoFile
                                                .getPath()
                                ),
                                WorkUtils.pendingMap::get
                        );
                        writer.add(
                                new MyZipFile(
                                        "settings",
                                        "shared_prefs",
                                        (String) AppContext.settingsPrefs.fileName
                                ),
                                WorkUtils.pendingMap::get
                        );
                        writer.add(
                                new MyZipFile(
                                        "date",
                                        "shared_prefs",
                                        (String) AppContext.datePrefs.fileName
                                ),
                                WorkUtils.pendingMap::get
                        );
                    }
                    if (this.includeDatabase) {
                        writer.add(
                                new MyZipFile(
                                        "db",
                                        "internal_data",
                                        "data.db"
                                ),
                                WorkUtils.pendingMap::get
                        );
                    }
                }
            } catch (IOException ignored) {}
        }

        return null;
    }

    @Override
    public void onPostExecute(final Void aVoid) {
        this.onResult(aVoid); // mail to dev
    }

    @Override
    public void onResult(Void value) {
        String tagSuffix = "";

        // A non-empty tag adds a plus and the tag to the local part of the address; for example,
        // tag "sync" puts "+sync" before the @. A null or empty tag adds nothing.
        if (this.feedbackInfo.tag != null && !this.feedbackInfo.tag.isEmpty()) {
            tagSuffix = "+" + this.feedbackInfo.tag;
        }

        final String mailAddress = "help"
                + tagSuffix
                + "@feedback.example";

        final String mailto = "mailto:" + mailAddress;
        final Uri uri = Uri.parse(mailto);

        // ACTION_SENDTO with a mailto data URI leaves only mail apps to handle the Intent. The
        // recipient is also given in EXTRA_EMAIL.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO)
                .putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});

        final String moreInfo = new DeviceInfoCollector().collect(AppContext.context)
                + "\n"
                + Build.BRAND
                + " "
                + Build.MODEL
                + "\n"
                + "android: "
                + Build.VERSION.RELEASE;
        StringBuilder deviceInfo = new StringBuilder(moreInfo);
        final Context context = AppContext.context;
        String _subject = "";

        // Without a subject resource, _subject stays empty.
        if (this.feedbackInfo.subjectResId != null) {
            _subject = context.getString(this.feedbackInfo.subjectResId);
        }

        // The body starts with the header, then a --- line, then the collected device text, the
        // brand and model, and the Android release.
        deviceInfo.insert(0, this.header + "\n---\n");

        if (this.includeSettings || this.includeDatabase) {

            // Turns the report path into a content URI, using the authority read from the string
            // resource named provider.
            final String providerAuthority = this.app.resolveString("provider");
            final File reportFile = this.report.reportFile;
            final Uri something = FileProvider.getUriForFile(this.app, providerAuthority, reportFile);
            emailIntent.putExtra(Intent.EXTRA_STREAM, something);
            // The mail app may read the attachment: the grant covers the URI through the clip data.
            emailIntent.setClipData(ClipData.newRawUri(null, something));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Subject and body go in as query parameters on the mailto URI, encoded by
        // appendQueryParameter. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
        // from the application, not from an Activity.
        emailIntent.setData(
                uri.buildUpon()
                        .appendQueryParameter("subject", _subject)
                        .appendQueryParameter("body", deviceInfo.toString())
                        .build())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        this.app.startActivity(emailIntent);

        // The parent's result handling runs only after the mail activity has been started.
        super.onResult(value);
    }
}

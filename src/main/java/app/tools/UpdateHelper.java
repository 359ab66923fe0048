package app.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;

import app.update.ReleaseInfo;
import app.update.UpdateChecker;
import app.work.Version;

import ru.nordarix.planner.activity.UpdateActivity;

import work.core.AppContext;

/**
 * One update check's state: the newest stable release and pre-release seen so far, and how the
 * check tells the user about them.
 */
public final class UpdateHelper {
    public final UpdateChecker checker;
    public final Context context;
    public Object latestRelease;
    public Object latestPreRelease;

    public UpdateHelper(UpdateChecker checker) {
        this.checker = checker;
        this.context = AppContext.context;
        // Both start at one shared placeholder built from Version.DEFAULT with empty text fields.
        ReleaseInfo none = new ReleaseInfo(Version.DEFAULT, Version.DEFAULT.toString(), "", "");
        this.latestRelease = none;
        this.latestPreRelease = none;
    }

    /** The setting that holds the version list's address. */
    public static final String URL_SETTING = "updateUrl";

    // the address the setting holds, else the one given
    public String resolveUrl(String address) throws IOException {
        // A stored address wins; the argument is used only when the setting is absent.
        String url = AppContext.settings.prefs.getString(URL_SETTING, address);
        // A null or empty result is an IOException for the caller, not a fallback to the argument.
        if (url == null || url.isEmpty()) {
            throw new IOException("no update server set");
        }
        return url;
    }

    public void showMessage(int resId) {
        // Toasts have to be shown on the main thread, so this may be called from a background
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, resId, Toast.LENGTH_LONG).show());
    }

    // fetches the release's notes and hands the checker an intent that opens UpdateActivity
    public boolean notifyAboutRelease(ReleaseInfo release) {
        String notes;
        try {
            notes = release.fetchContent();
        } catch (IOException e) {
            // A failed notes fetch shows nothing and returns false.
            return false;
        }
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
        // activity.
        Intent intent = new Intent(context, UpdateActivity.class)
                .putExtra("version", release.name)
                .putExtra("new", notes)
                .putExtra("version_anchor", release.name)
                .putExtra("url_apk", release.url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        checker.showNotification(intent, release.name);
        return true;
    }
}

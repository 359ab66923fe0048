/*
 * Fetches the release list over HTTPS, picks the newest stable and pre-release entries, and asks
 * the helper to announce any that are newer than the installed version. checkForUpdates records
 * the attempt time first. It then reads lines of the form version;date;url and compares the
 * winners with the version_name resource. The success time is stored only when every line parsed
 * and each notification call reported success. Implementations supply showNotification, which
 * UpdateCheckTask uses to post the alert.
 */
package app.update;

import work.core.AppContext;

import app.tools.UpdateHelper;

import app.net.ConnectionState;

import android.content.Intent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDateTime;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import ru.nordarix.planner.App;
import ru.nordarix.planner.R;

import app.work.Version;

public interface UpdateChecker {
    /**
     * isUserCheck true means a person asked for the check, so connection errors and the "up to
     * date" result are shown as messages; false keeps the check silent.
     */
    default void checkForUpdates(boolean isUserCheck) {
        boolean ok;
        boolean preReleaseFound;
        URL url;
        UpdateHelper helper = new UpdateHelper(this);
        // Written before any network work, so a failed attempt still counts toward
        // timeoutCheckUpdate.
        AppContext.datePrefs.putDateTime("lastCheckUpdate", LocalDateTime.now()); // сохраняю дату проверки
        ok = true;
        preReleaseFound = false;
        try {
            // A malformed resolved URL throws here and is handled by the outer catch as a
            // connection error.
            url = new URL(helper.resolveUrl(AppContext.updateUrl));

            // запрашиваю список версий
            ConnectionState connectionState = new ConnectionState();
            connectionState.state = 1;
            HttpURLConnection connection = null;
            connectionState.stream = null;
            boolean rejected;
            try {
                if (connectionState.state == 1) {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
                    connection = httpsConnection;
                    connectionState.stream = httpsConnection.getInputStream();
                    // отклоняю переадресацию на другой хост и неуспешный ответ
                    if (!url.getHost().equals(httpsConnection.getURL().getHost())) {
                        connectionState.state = 3;
                    } else if (httpsConnection.getResponseCode() / 100 != 2) {
                        connectionState.state = 3;
                    } else {
                        connectionState.state = 2;
                    }
                }

                rejected = connectionState.state == 3;
                if (rejected) {
                    if (isUserCheck)
                        helper.showMessage(R.string.error_connect);
                } else {
                    Scanner scanner = new Scanner((InputStream) connectionState.stream);

                    // выбираю максимальные номера версий стабильной и предрелизной ветки
                    while (scanner.hasNextLine()) {
                        try {
                            // Only the first three fields are used as version, date and url; extra
                            // fields are ignored. A line with fewer than three fields throws and
                            // is caught below.
                            String[] array = scanner.nextLine().split(";");
                            if (array.length < 3)
                                throw new RuntimeException("incorrect input data");
                            String tmp = array[0];
                            Version version;
                            try {
                                // An unparsable version does not drop the line; it falls back to
                                // Version.DEFAULT.
                                version = Version.parse(tmp);
                            } catch (Exception e) {
                                version = Version.DEFAULT;
                            }
                            ReleaseInfo releaseInfo = new ReleaseInfo(version, tmp, array[1], array[2]);
                            int suffixCode = releaseInfo.version.suffix;
                            // A suffix at or above 'f' counts as stable; a stable release also
                            // becomes the pre-release candidate when newer, so a pre-release older
                            // than it is never offered.
                            if (suffixCode >= 'f') {
                                if (version.compareWith(((ReleaseInfo) helper.latestRelease).version) > 0) {
                                    helper.latestRelease = releaseInfo;
                                    if (version.compareWith(((ReleaseInfo) helper.latestPreRelease).version) > 0)
                                        helper.latestPreRelease = releaseInfo;
                                }
                            } else {
                                if (version.compareWith(((ReleaseInfo) helper.latestPreRelease).version) > 0)
                                    helper.latestPreRelease = releaseInfo;
                            }
                        } catch (Throwable e) {
                            // A bad line marks the whole check as unsuccessful, so
                            // lastSuccessfullyCheckUpdate is not written, but the remaining lines
                            // are still read.
                            ok = false;
                        }
                    }
                }
            } catch (Throwable e) {
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                throw e;
            }
            if (connection != null)
                connection.disconnect();
            // A rejected response ends the check before the comparison, leaving the success time
            // unchanged.
            if (rejected)
                return;
        } catch (Exception e) {
            // Any Exception from building the URL, connecting or reading ends the check; only
            // user-started checks report it.
            if (isUserCheck)
                helper.showMessage(R.string.error_connect);
            return;
        }

        // сравниваю найденные версии с текущей
        Version current = Version.parse(((App) helper.context).getString(R.string.version_name));
        // A pre-release is offered only when the setting is on, its suffix is below 'f' and it is
        // newer than the installed version. A newer stable release can also be the pre-release
        // candidate, and the suffix test stops it from being announced twice.
        if (AppContext.settings.getBoolean("findPreReleaseUpdate") && ((ReleaseInfo) helper.latestPreRelease).version.suffix < 'f' && ((ReleaseInfo) helper.latestPreRelease).version.compareWith(current) > 0) {
            preReleaseFound = true;
            // A false result from notifyAboutRelease keeps the success timestamp from being
            // written.
            ok &= helper.notifyAboutRelease((ReleaseInfo) helper.latestPreRelease);
        }
        if (((ReleaseInfo) helper.latestRelease).version.compareWith(current) > 0) {
            // The flag is set for stable releases too, so it means "any update was announced".
            preReleaseFound = true;
            ok &= helper.notifyAboutRelease((ReleaseInfo) helper.latestRelease);
        }

        if (ok)
            AppContext.datePrefs.putDateTime("lastSuccessfullyCheckUpdate", LocalDateTime.now()); // сохраняю дату успешной проверки

        // сообщаем если обновления не были найдены
        if (isUserCheck && !preReleaseFound)
            helper.showMessage(R.string.appUpToDate);
    }

    /**
     * Called with the intent to open and the package name; the implementation posts the system
     * notification.
     */
    void showNotification(Intent intent, String packageName);
}

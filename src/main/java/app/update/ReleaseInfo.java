/*
 * Holds one released version read from the update list and can download the text found at its
 * link. fetchContent opens an HTTPS connection to url and refuses the result when the final host
 * differs from the requested one or the status is not 2xx. Otherwise it reads the body line by
 * line and disconnects on both success and failure. compareTo orders records by version alone, so
 * name, date and url play no part in sorting.
 */
package app.update;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import app.work.Version;

// запись с данными о выпущенной версии
public final class ReleaseInfo implements Comparable {
    public final Version version;
    public final String name;
    public final String date;
    public final String url;

    public ReleaseInfo(Version version, String name, String date, String url) {
        this.version = version;
        this.name = name;
        this.date = date;
        this.url = url;
    }

    /**
     * Every line read is followed by '\n', so the text always ends with a newline: a body of
     * "a\r\nb" comes back as "a\nb\n".
     */
    public final String fetchContent() throws IOException {
        URL networkURL = new URL(url);
        // state is 1 before connecting, 2 once the response is accepted and 3 once it is rejected.
        int state = 1;
        HttpURLConnection connection = null;
        String content;
        try {
            InputStream inputStream = null;
            if (state == 1) {
                // A non-https url yields a plain HttpURLConnection, and this cast then throws
                // ClassCastException.
                HttpsURLConnection httpsConnection = (HttpsURLConnection) networkURL.openConnection();
                connection = httpsConnection;
                inputStream = httpsConnection.getInputStream();
                // отклоняю переадресацию на другой хост и неуспешный ответ
                if (!networkURL.getHost().equals(httpsConnection.getURL().getHost())
                        || httpsConnection.getResponseCode() / 100 != 2) {
                    state = 3;
                } else {
                    state = 2;
                }
            }
            if (state == 3) {
                throw new IOException("reject connection");
            }
            try (Scanner scanner = new Scanner(inputStream)) {
                StringBuilder builder = new StringBuilder();
                while (scanner.hasNextLine()) {
                    builder.append(scanner.nextLine()).append('\n');
                }
                content = builder.toString();
            }
        } catch (Throwable e) {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable suppressed) {
                    // The disconnect error is attached as suppressed, so the caller still sees the
                    // original failure.
                    e.addSuppressed(suppressed);
                }
            }
            throw e;
        }
        if (connection != null) {
            connection.disconnect();
        }
        return content;
    }

    @Override
    public final int compareTo(Object o) {
        // Passing anything other than a ReleaseInfo throws ClassCastException.
        ReleaseInfo b = (ReleaseInfo) o;
        return this.version.compareWith(b.version);
    }
}

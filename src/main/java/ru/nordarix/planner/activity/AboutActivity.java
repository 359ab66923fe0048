package ru.nordarix.planner.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.notification.BaseActivity;

import ru.nordarix.planner.R;

public class AboutActivity extends BaseActivity {

    /**
     * Joins owner and repo with slashes onto the host root, so owner "a" and repo "b" give
     * host/a/b, and the license link adds /blob/master/LICENSE to that. The trailing <br> lets
     * several lines be concatenated directly.
     */
    public final String buildCreditLine(final String owner, final String repo, final String license) {
        final String link = String.join("/", "https://github.com", owner, repo);
        return "• <a href=\"" + link + "\">" + repo + "</a> (" + getString(R.string.by) + " <a href=\"" + link + "/blob/master/LICENSE\">" + license + "</a>)<br>";
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // A shared suffix appended to several library lines; it carries its own parentheses.
        final String apacheLink = "(" + getString(R.string.by) + " <a href=\"https://www.apache.org/licenses/LICENSE-2.0.txt\">Apache 2.0</a>)";

        final TextView iconsTV = findViewById(R.id.iconsTV);
        // The icons resource is a format string that takes two arguments, and these two HTML
        // fragments fill them.
        final String icons = getString(
                R.string.icons,
                "<a href=\"https://pixabay.com/ru/\">pixabay.com</a> (<a href=\"https://pixabay.com/ru/service/terms/\">" + getString(R.string.by) + "</a>)",
                "<a href=\"https://fonts.google.com/icons\">Google Fonts</a> " + apacheLink
        );
        // Compact HTML mode turns the anchors into link spans; without the LinkMovementMethod on
        // the next line, the links show but do not respond to taps.
        iconsTV.setText(Html.fromHtml(icons, Html.FROM_HTML_MODE_COMPACT));
        iconsTV.setMovementMethod(LinkMovementMethod.getInstance());

        final TextView librariesTV = findViewById(R.id.librariesTV);
        final String licenses = getString(R.string.libraries) +
                "<br>• android/androidx " + apacheLink +
                "<br>• com.google.android.material:material" + apacheLink +
                "<br>• kotlin-stdlib" + apacheLink +
                "<br>• org.jetbrains:annotations" + apacheLink +
                "<br>" + buildCreditLine("PhilJay", "MPAndroidChart", "APACHE 2.0") +
                buildCreditLine("codemonstur", "simplexml", "MIT") +
                buildCreditLine("fingerprintjs", "fingerprintjs-android", "MIT");

        librariesTV.setText(Html.fromHtml(licenses, Html.FROM_HTML_MODE_COMPACT));
        librariesTV.setMovementMethod(LinkMovementMethod.getInstance());

        final TextView otherTV = findViewById(R.id.otherTV);
        final String others = getString(R.string.about_text) + "<br>" +
                getString(R.string.app_name) + ": " +
                getString(R.string.versionName) + "<br>" +
                "copyright © " + getString(R.string.author) + " 2022-" + getString(R.string.year);
        otherTV.setText(Html.fromHtml(others, Html.FROM_HTML_MODE_COMPACT));
        otherTV.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

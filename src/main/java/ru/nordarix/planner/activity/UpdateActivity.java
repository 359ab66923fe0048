/*
 * Shows details of a newer app version taken from intent extras, and lets the user open its
 * download link or close the screen.
 */
package ru.nordarix.planner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.notification.BaseActivity;

import ru.nordarix.planner.R;

public class UpdateActivity extends BaseActivity {

    public Uri apkUri;

    /**
     * Hands the stored apk link to whichever app handles ACTION_VIEW, then closes this screen.
     */
    public void download(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, apkUri));
        finish();
    }

    /**
     * This overload takes a View so that a layout button can close the screen.
     */
    public void finish(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        Bundle extra = getIntent().getExtras();
        TextView version = findViewById(R.id.header_new_version);
        version.setText(getString(R.string.message_new_version, extra.getString("version")));
        TextView whatsNew = findViewById(R.id.message_new_features);
        whatsNew.setText(extra.getString("new"));
        TextView releaseNotes = findViewById(R.id.message_read_version);
        // The release-notes link is the configured URL with the "version_anchor" extra appended as
        // a fragment.
        String link = getString(R.string.app_new_version_url) + "#" +
                extra.getString("version_anchor");
        String fullLink = "<a href=\"" + link + "\">" +
                getString(R.string.message_read_version) + "</a>";
        releaseNotes.setText(Html.fromHtml(fullLink, Html.FROM_HTML_MODE_COMPACT));
        // Makes the anchor in the text clickable.
        releaseNotes.setMovementMethod(LinkMovementMethod.getInstance());
        // Parsed here so that download() can use it later.
        apkUri = Uri.parse(extra.getString("url_apk"));
    }
}

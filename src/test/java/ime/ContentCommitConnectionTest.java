/*
 * Checks that ContentCommitConnection offers committed input-method content to the view's
 * receive-content listener first. When the listener returns the content, the call falls through to
 * the wrapped connection. When the listener consumes it, the call reports success.
 */
package ime;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.*;
import android.widget.EditText;
import androidx.core.view.*;
import app.receive.ContentReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentCommitConnectionTest {

	@Test
	public void committedContentGoesToTheViewFirst() {
		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		Uri uri = Uri.parse("content://p/1"), link = Uri.parse("http://p");
		InputContentInfo info = new InputContentInfo(uri, new ClipDescription("pic", new String[] {"image/png"}), link);
		InputConnection connection = new ContentCommitConnection(new BaseInputConnection(edit, true), edit);
		// the text receiver hands input-method content back: it goes on to the wrapped connection
		ViewCompat.setOnReceiveContentListener(edit, new String[] {"image/*"}, new ContentReceiver());
		// The receiver hands the content back and the wrapped BaseInputConnection does not take
		// it, so the call returns false.
		assertFalse(connection.commitContent(info, 0, null));

		ContentInfoCompat[] got = new ContentInfoCompat[1];
		// Returning null means the listener used all of the payload, so commitContent reports
		// true.
		ViewCompat.setOnReceiveContentListener(edit, new String[] {"image/*"}, (v, payload) -> {
			got[0] = payload;
			return null;
		});
		Bundle opts = new Bundle();
		// The payload carries the content Uri as the clip's first item, the link Uri, and the
		// original InputContentInfo under an extras key, while opts is left empty.
		assertTrue(connection.commitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, opts));
		assertEquals(uri, got[0].getClip().getItemAt(0).getUri());
		assertEquals(link, got[0].getLinkUri());
		assertSame(info, got[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
		assertTrue(opts.isEmpty());
	}
}

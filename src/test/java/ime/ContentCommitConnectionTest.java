package ime;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import app.receive.ContentReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentCommitConnectionTest {

	@Test
	public void committedContentGoesToTheViewFirst() {
		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		InputConnection base = new BaseInputConnection(edit, true);
		Uri uri = Uri.parse("content://planner/pic"), link = Uri.parse("https://example.org/pic");
		InputContentInfo info = new InputContentInfo(uri, new ClipDescription("pic", new String[] {"image/png"}), link);
		ContentCommitConnection connection = new ContentCommitConnection(base, edit);
		// the text receiver hands input-method content back, so it goes on to the wrapped connection
		ViewCompat.setOnReceiveContentListener(edit, new String[] {"image/*"}, new ContentReceiver());
		assertFalse(connection.commitContent(info, 0, null));

		ContentInfoCompat[] got = new ContentInfoCompat[1];
		ViewCompat.setOnReceiveContentListener(edit, new String[] {"image/*"}, (v, payload) -> {
			got[0] = payload;
			return null;
		});
		Bundle opts = new Bundle();
		opts.putString("k", "v");
		assertTrue(connection.commitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, opts));
		assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, got[0].getSource());
		assertEquals(uri, got[0].getClip().getItemAt(0).getUri());
		assertEquals("pic", got[0].getClip().getDescription().getLabel());
		assertEquals(link, got[0].getLinkUri());
		assertEquals("v", got[0].getExtras().getString("k"));
		assertSame(info, got[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
		assertEquals(1, opts.size());
	}
}

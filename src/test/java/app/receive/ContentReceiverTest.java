/*
 * Checks that ContentReceiver consumes all of the clipboard content converted to plain text and
 * inserts its items over the selected text.
 */
package app.receive;

import static androidx.core.view.ContentInfoCompat.*;
import static org.junit.Assert.*;

import android.content.ClipData;
import android.text.Selection;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentReceiverTest {

	@Test
	public void itemsReplaceTheSelectionThenFollowOnNewLines() {
		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		edit.setText("hello world");
		// The selection runs backwards from 5 to 0 and covers hello. The items replace it, the
		// second after a newline, which leaves A\nB world.
		Selection.setSelection(edit.getText(), 5, 0);
		ClipData clip = ClipData.newPlainText("l", "A");
		clip.addItem(new ClipData.Item("B"));
		assertNull(new ContentReceiver().onReceiveContent(edit, new Builder(clip, SOURCE_CLIPBOARD).setFlags(FLAG_CONVERT_TO_PLAIN_TEXT).build()));
		assertEquals("A\nB world", edit.getText().toString());
	}
}

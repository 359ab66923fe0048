package app.receive;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ClipData;
import android.text.Selection;
import android.widget.EditText;
import androidx.core.view.ContentInfoCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentReceiverTest {

	@Test
	public void itemsReplaceTheSelectionThenFollowOnNewLines() {
		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		edit.setText("hello world");
		Selection.setSelection(edit.getText(), 5, 0);
		ClipData clip = ClipData.newPlainText("l", "A");
		clip.addItem(new ClipData.Item("B"));
		ContentInfoCompat ime = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).build();
		assertSame(ime, new ContentReceiver().onReceiveContent(edit, ime));
		assertEquals("hello world", edit.getText().toString());
		ContentInfoCompat paste = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_CLIPBOARD).setFlags(ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT).build();
		assertNull(new ContentReceiver().onReceiveContent(edit, paste));
		assertEquals("A\nB world", edit.getText().toString());
	}
}

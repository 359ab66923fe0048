package outline;

import static org.junit.Assert.*;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OutlinePathTest {

	@Test
	public void viewOutlineFollowsThePath() {
		View view = new View(RuntimeEnvironment.getApplication());
		Path path = new Path();
		view.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View v, Outline outline) {
				if (v.isActivated()) OutlineConvexPath.setConvexPath(outline, path);
				else OutlinePath.setPath(outline, path);
			}
		});
		Outline outline = new Outline();
		view.getOutlineProvider().getOutline(view, outline);
		assertTrue(outline.isEmpty());
		path.addRect(0, 0, 10, 20, Path.Direction.CW);
		view.getOutlineProvider().getOutline(view, outline);
		assertFalse(outline.isEmpty());
		view.setActivated(true);
		outline.setEmpty();
		view.getOutlineProvider().getOutline(view, outline);
		assertFalse(outline.isEmpty());
	}
}

package app.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewTest {

	@Test
	public void bothViewsDrawTheirBackground() {
		Application app = RuntimeEnvironment.getApplication();
		for (View view : new View[] {new CustomViewA(app, null), new CustomViewB(app, null)}) {
			view.setBackgroundColor(Color.BLUE);
			view.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 4, 4);
			Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			assertEquals(Color.BLUE, bitmap.getPixel(2, 2));
		}
	}
}

package outline;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Sets an {@link Outline} to a convex {@link Path}.
 */
public abstract class OutlineConvexPath {
	/**
	 * The caller must supply a convex path; this delegates straight to Outline.
	 */
	public static void setConvexPath(Outline outline, Path path){
		outline.setConvexPath(path);
	}
}

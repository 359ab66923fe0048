package outline;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Sets an {@link Outline} to the interior of a {@link Path}.
 */
public abstract class OutlinePath {
	/**
	 * Outline.setPath exists only from API level 30, so callers must check the version.
	 */
	public static void setPath(Outline outline, Path path){
		outline.setPath(path);
	}
}

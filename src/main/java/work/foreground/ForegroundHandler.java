// Minimal stand-in for work's ForegroundProcessor under the name the code uses.
package work.foreground;

import androidx.work.impl.foreground.ForegroundProcessor;

public interface ForegroundHandler extends ForegroundProcessor {
}

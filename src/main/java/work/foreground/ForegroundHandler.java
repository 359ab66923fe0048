package work.foreground;

import androidx.work.impl.foreground.ForegroundProcessor;

// Minimal stand-in for work's ForegroundProcessor under the name the code uses.
public interface ForegroundHandler extends ForegroundProcessor {
}

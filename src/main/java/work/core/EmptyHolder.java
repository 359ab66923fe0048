// Minimal stand-in for WorkerParameters.RuntimeExtras under the name the code uses.
package work.core;

import androidx.work.WorkerParameters;

public class EmptyHolder extends WorkerParameters.RuntimeExtras {
}

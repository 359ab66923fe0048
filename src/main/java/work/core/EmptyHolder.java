package work.core;

import androidx.work.WorkerParameters;

// Minimal stand-in for WorkerParameters.RuntimeExtras under the name the code uses.
public class EmptyHolder extends WorkerParameters.RuntimeExtras {
}

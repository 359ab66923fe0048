// Minimal stand-in for ListenableWorker's foreground info request under the name the code uses.
package workutils;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ForegroundWorker extends ListenableWorker {
    public ForegroundWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public final ListenableFuture<ForegroundInfo> requestForegroundInfo() {
        return getForegroundInfoAsync();
    }
}

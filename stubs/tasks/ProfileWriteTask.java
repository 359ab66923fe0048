// Stands in for androidx.profileinstaller's delayed profile write (ProfileInstallerInitializer's
// task and ProfileInstaller.writeProfile); profileinstaller is not on the classpath.
package tasks;

import android.content.Context;

/**
 * Kind 1 hands the write to a background thread (kind 0). The write installs the baseline profile
 * an app ships in assets/dexopt/baseline.prof; this app ships none, so kind 0 has nothing to write.
 */
public final class ProfileWriteTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileWriteTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            new Thread(new ProfileWriteTask(context, 0), "ProfileWriteTask").start();
        }
    }
}

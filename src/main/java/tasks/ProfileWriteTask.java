// Minimal stand-in for profileinstaller's delayed write runnables (synthetic lambdas there): ProfileInstaller.writeProfile.
package tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * The delayed baseline-profile write that ProfileInstallerInitializer schedules: kind 1 hands the
 * write to a background thread, kind 0 writes the profile.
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
        // Kind 1 re-creates itself as kind 0 on a new thread, so the write never runs on the
        // caller's thread.
        if (kind == 1) {
            new Thread(new ProfileWriteTask(context, 0), "ProfileWriteTask").start();
        } else {
            // Any kind other than 1 writes on the current thread.
            ProfileInstaller.writeProfile(context);
        }
    }
}

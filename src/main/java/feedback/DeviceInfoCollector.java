/*
 * Builds a plain-text description of the app and the device: package name and version, SDK level,
 * manufacturer and device, screen size and density, and default locale. Each fact takes one line,
 * with the locale last and no newline after it.
 */
package feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Describes the app and the device for a report, one fact a line.
 */
public final class DeviceInfoCollector {
    public String collect(Context context) {
        StringBuilder info = new StringBuilder();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.append("app: ").append(packageInfo.packageName).append(' ').append(packageInfo.versionName).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            info.append("app: ").append(context.getPackageName()).append('\n');
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen line joins width, height and density, e.g. "screen: 1080x2340 440dpi".
        info.append("sdk: ").append(Build.VERSION.SDK_INT).append('\n')
                .append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.DEVICE).append('\n')
                .append("screen: ").append(metrics.widthPixels).append('x').append(metrics.heightPixels)
                .append(' ').append(metrics.densityDpi).append("dpi\n")
                .append("locale: ").append(Locale.getDefault());
        return info.toString();
    }
}

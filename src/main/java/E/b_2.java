// Minimal stand-in for androidx ContextCompat's system-service lookup: b = getSystemService.
package E;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    public static <T> T b(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}

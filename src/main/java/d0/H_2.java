// Minimal stand-in for androidx.activity's merged result contracts, kind 2 (StartActivityForResult) being the one used.
package d0;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class H_2 extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;

    public H_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}

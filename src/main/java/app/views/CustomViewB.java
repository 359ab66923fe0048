/*
 * Plain View subclass adding nothing beyond the inflation constructor with attributes.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class CustomViewB extends View {
    public CustomViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

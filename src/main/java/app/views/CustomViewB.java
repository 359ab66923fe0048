package app.views;

import P.E_2;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomViewB extends E_2 {
    public CustomViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

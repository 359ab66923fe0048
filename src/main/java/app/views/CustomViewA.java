package app.views;

import P.E_2;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomViewA extends E_2 {
    public CustomViewA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

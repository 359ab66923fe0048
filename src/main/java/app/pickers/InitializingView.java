package app.pickers;

import android.content.Context;
import android.util.AttributeSet;

import o.b0_2;

public abstract class InitializingView extends b0_2 {

	public InitializingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initialize runs before subclass field initializers, so it must not rely on subclass
		// fields.
		initialize();
	}


	public abstract void initialize();
}

/*
 * Text view base class that calls the subclass hook initialize() from its constructor.
 */
package app.pickers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class InitializingView extends AppCompatTextView {

	public InitializingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}


	/**
	 * Called from the superclass constructor, so it runs before the subclass's own field
	 * initializers and constructor body.
	 */
	public abstract void initialize();
}

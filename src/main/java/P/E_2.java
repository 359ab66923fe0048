// Minimal stand-in for the library view base that CustomViewA and CustomViewB name (its real class is unknown): a plain View.
package P;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The views' base named by CustomViewA and CustomViewB (its library class is unknown): a plain view.
 */
public class E_2 extends View {
    public E_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Minimal stand-in for MutableLiveData's postValue state (mDataLock, mPendingData, NOT_SET and mPostValueRunnable are package-private or private in lifecycle 2.3.1).
package androidx.lifecycle;

/**
 * A MutableLiveData whose pending value f, guarded by a, is handed to setValue by j on the main
 * thread; k marks that nothing is pending.
 */
public class w_2 extends MutableLiveData<Object> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public final Runnable j = () -> {
        Object value;
        synchronized (a) {
            value = f;
            f = k;
        }
        setValue(value);
    };
}

// Minimal stand-in for MutableLiveData's postValue state (mDataLock, mPendingData, NOT_SET and mPostValueRunnable are package-private or private in lifecycle 2.3.1).
package app.work.dao;

import androidx.lifecycle.MutableLiveData;

/**
 * A MutableLiveData whose pending value, guarded by dataLock, is handed to setValue by
 * postValueRunnable on the main thread; NOT_SET marks that nothing is pending.
 */
public class PendingLiveData extends MutableLiveData<Object> {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public final Runnable postValueRunnable = () -> {
        Object value;
        synchronized (dataLock) {
            value = pendingData;
            // Cleared under the lock, so each pending value is taken exactly once and later posts
            // see NOT_SET.
            pendingData = NOT_SET;
        }
        // Called outside the lock; setValue must run on the main thread.
        setValue(value);
    };
}

/*
 * Parcelable base that carries a parent state. EMPTY_STATE means there is no parent: the public
 * constructor stores it as null, and reading from a parcel turns a null back into EMPTY_STATE.
 * Subclasses get creation through the shared StateCreator.
 */
package app.state;

import parcel.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Creator<SavedStateBase> CREATOR = new StateCreator(3);

    public final Parcelable superState;

    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcelable superState) {
        // Callers with no parent state must pass EMPTY_STATE, never null.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        // So a state that was written with a null parent reads back as EMPTY_STATE.
        this.superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }
}

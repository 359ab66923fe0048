// Minimal stand-in for customview AbsSavedState's CREATOR.
package parcel;

import app.state.SavedStateBase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads SavedStateBase.EMPTY_STATE back: its parcel holds only a null super state.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator<SavedStateBase> {

	public final int kind;

	public StateCreator(int kind) {
		this.kind = kind;
	}

	@Override
	public SavedStateBase createFromParcel(Parcel in, ClassLoader loader) {
		// Any super state other than null is rejected, because EMPTY_STATE carries none.
		if (in.readParcelable(loader) != null) {
			throw new IllegalStateException("superState must be null");
		}
		return SavedStateBase.EMPTY_STATE;
	}

	@Override
	public SavedStateBase createFromParcel(Parcel in) {
		// With a null loader the parcel uses its default class loader.
		return createFromParcel(in, null);
	}

	@Override
	public SavedStateBase[] newArray(int size) {
		return new SavedStateBase[size];
	}
}

/*
 * Tests SavedStateBase's parcel round trip through a minimal subclass. A real super state is
 * written and read back. EMPTY_STATE is written as null and comes back as EMPTY_STATE. A null
 * super state is refused.
 */
package app.state;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateBaseTest {

	static final class State extends SavedStateBase {
		State(Parcelable superState) { super(superState); }
		State(Parcel source, ClassLoader loader) { super(source, loader); }
	}

	/**
	 * Rewinding to position 0 lets the constructor read what writeToParcel just wrote. The parcel
	 * is recycled even if reading throws.
	 */
	private static State roundTrip(State state) {
		Parcel parcel = Parcel.obtain();
		try {
			state.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			return new State(parcel, State.class.getClassLoader());
		} finally {
			parcel.recycle();
		}
	}

	@Test
	public void superStateComesBackFromTheParcel() {
		Bundle bundle = new Bundle();
		bundle.putString("key", "value");
		Parcelable back = roundTrip(new State(bundle)).superState;
		assertEquals("value", ((Bundle) back).getString("key"));
	}

	@Test
	public void emptyStateIsWrittenAsNullAndReadBackAsEmptyState() {
		State state = new State(SavedStateBase.EMPTY_STATE);
		assertNull(state.superState);
		assertSame(SavedStateBase.EMPTY_STATE, roundTrip(state).superState);
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullSuperStateIsRejected() {
		new State(null);
	}
}

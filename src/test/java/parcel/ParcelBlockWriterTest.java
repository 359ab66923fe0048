/*
 * Checks that ParcelBlockWriter writes blocks into a parcel, each one tagged with a key and
 * prefixed with its size. A reader started at position 0 finds a key and leaves the parcel
 * positioned at that block's payload.
 */
package parcel;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelBlockWriterTest {

	@Test
	public void blocksWrittenByKeyAreFoundAndReadBack() {
		Parcel parcel = Parcel.obtain();
		ParcelBlockWriter writer = new ParcelBlockWriter(parcel);
		writer.writeKey(1);
		parcel.writeInt(42);
		writer.writeKey(2);
		parcel.writeString("two");
		writer.writeKey(5);
		parcel.writeInt(5);
		// size: 8 header + 4 payload bytes
		parcel.setDataPosition(0);
		assertEquals(12, parcel.readInt());

		parcel.setDataPosition(0);
		ParcelBlockWriter reader = new ParcelBlockWriter(parcel);
		assertTrue(reader.containsKey(2));
		assertEquals("two", parcel.readString());
		// After key 2 is read, key 1 is reported missing, as is 3, which was never written, yet
		// key 5 is still found and its payload read.
		assertFalse(reader.containsKey(1));
		assertFalse(reader.containsKey(3));
		assertTrue(reader.containsKey(5));
		assertEquals(5, parcel.readInt());
		// A nested writer gets an indent of two spaces.
		assertEquals("  ", reader.createNested().indent);
	}
}

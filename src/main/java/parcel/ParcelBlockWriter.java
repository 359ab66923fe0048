/*
 * Writes keyed blocks into a Parcel, each headed by a size int and then the key int. writeKey
 * records where each header starts and fills in the previous block's size when the next key
 * begins. containsKey walks forward through those headers up to endPosition. createNested starts a
 * child writer at the parcel's current position that shares this writer's marks and adds two
 * spaces of indent.
 */
package parcel;

import androidx.collection.ArrayMap;
import work.core.Strings;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelBlockWriter extends ParcelWriter {
	public final SparseIntArray positions = new SparseIntArray();
	public final Parcel parcel;
	public final String indent;
	public final int startPosition;
	public final int endPosition;
	public int position;
	public int lastKey = -1;
	public int currentKey = -1;
	
	public ParcelBlockWriter(final Parcel parcel, final int position, final int endPosition, final String indent, final ArrayMap startMark, final ArrayMap middleMark, final ArrayMap endMark){
		super(startMark, middleMark, endMark);
		this.parcel = parcel;
		startPosition = position;
		this.endPosition = endPosition;
		this.position = position;
		this.indent = indent;
	}
	
	public ParcelBlockWriter(final Parcel parcel){
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
	}
	
	@Override
	public final ParcelBlockWriter createNested(){
		final Parcel parcel = this.parcel;
		final int nestedStart = parcel.dataPosition(),
				nestedEnd = position == startPosition? endPosition: position;
		return new ParcelBlockWriter(parcel, nestedStart, nestedEnd, Strings.withIndent(new StringBuilder(), indent, "  "), startMark, middleMark, endMark);
	}
	
	@Override
	public final boolean containsKey(final int key){
		while(position < endPosition){
			if(currentKey == key){
				return true;
			}
			// Keys are compared by their decimal strings, so they are expected in that order; for
			// example, 10 sorts before 9. The initial key of -1 sorts below any non-negative key,
			// so the first block is always read.
			if(String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0){
				return false;
			}
			final Parcel parcel = this.parcel;
			parcel.setDataPosition(position);
			final int size = parcel.readInt();
			currentKey = parcel.readInt();
			// The stored size covers the whole block, including its 8-byte header, so adding it
			// reaches the next header.
			position += size;
		}
		return currentKey == key;
	}
	
	@Override
	public final void writeKey(final int key){
		int lastKey = this.lastKey;
		final SparseIntArray positions = this.positions;
		final Parcel parcel = this.parcel;
		// A block's size is written only when the next key starts. For example, a header at 100
		// followed by a new key at 140 gets 40.
		if(lastKey >= 0){
			// Go back and fill in the size of the previous block
			lastKey = positions.get(lastKey);
			final int position = parcel.dataPosition();
			parcel.setDataPosition(lastKey);
			parcel.writeInt(position - lastKey);
			parcel.setDataPosition(position);
		}
		
		this.lastKey = key;
		positions.put(key, parcel.dataPosition());
		// Size placeholder, then the key
		parcel.writeInt(0);
		parcel.writeInt(key);
	}
}

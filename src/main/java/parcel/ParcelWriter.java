// Minimal stand-in for versionedparcelable's VersionedParcel base (restricted API): the three shared caches and block calls.
package parcel;

import androidx.collection.ArrayMap;

/**
 * Base of the keyed block writers: the three caches that a nested writer shares with its parent,
 * and the block calls.
 */
public abstract class ParcelWriter {
	public final ArrayMap startMark;
	public final ArrayMap middleMark;
	public final ArrayMap endMark;
	
	/**
	 * The maps are shared by reference, so a nested writer sees and changes its parent's cache
	 * entries.
	 */
	public ParcelWriter(final ArrayMap startMark, final ArrayMap middleMark, final ArrayMap endMark){
		this.startMark = startMark;
		this.middleMark = middleMark;
		this.endMark = endMark;
	}
	
	public abstract ParcelWriter createNested();
	
	public abstract boolean containsKey(int key);
	
	public abstract void writeKey(int key);
}

// Minimal stand-in for kotlin's CollectionsKt.collectionSizeOrDefault with its default of 10.
package O1;

public final class k {

	public static int D(Iterable items) {
		return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
	}
}

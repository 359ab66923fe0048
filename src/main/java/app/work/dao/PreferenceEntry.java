/*
 * Pairs a string key with a nullable Long and compares, hashes and prints the pair by value, so
 * two entries with equal key and value count as equal.
 */
package app.work.dao;

import kotlin.jvm.internal.Intrinsics;

/**
 * A key paired with an optional {@code Long} value.
 */
public final class PreferenceEntry {

    public final String key;

    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreferenceEntry)) {
            return false;
        }
        PreferenceEntry other = (PreferenceEntry) o;
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // key must be non-null here, while a null value adds 0; for example key "a" (hash 97) with
        // value 5L gives 97*31 + 5 = 3012.
        int result = key.hashCode() * 31;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + key + ", value=" + value + ")";
    }

}

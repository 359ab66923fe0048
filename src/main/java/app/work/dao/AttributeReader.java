// Minimal stand-in for core's Preconditions under the name the code uses.
package app.work.dao;

import androidx.core.util.Preconditions;

public final class AttributeReader {
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}

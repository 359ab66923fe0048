package validation;

/**
 * A value read back from a backup; checkNull rejects a field the backup left out.
 */
public interface BackupData {
    /**
     * name and type only build the message; a non-null value passes without effect.
     */
    default void checkNull(Object value, String name, String type) {
        if (value == null) {
            throw new IllegalStateException("backup field " + name + " (" + type + ") is missing");
        }
    }
}

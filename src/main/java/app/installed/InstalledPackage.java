package app.installed;

/**
 * One installed package, by its package name.
 */
public final class InstalledPackage {
    /**
     * There is no equals, so two instances for the same package name compare unequal.
     */
    public final String packageName;

    public InstalledPackage(String packageName) {
        this.packageName = packageName;
    }
}

/*
 * Parses version strings such as "1.2.3" or "1.2-b4" into immutable Version values, and reuses one
 * instance for each distinct input string through a static map. Versions are ordered by major,
 * then minor, then suffix letter, then patch, and toString writes them back in the same two forms.
 */
package app.work;

import java.util.HashMap;

public final class Version implements Comparable {
    /**
     * Keyed by the exact input text, so "1.2" and "1.2.0" are separate entries with equal fields;
     * nothing removes entries.
     */
    public static final HashMap cache = new HashMap();
    public static final Version DEFAULT = new Version(0, 0, 'f', 0);
    public final int major;
    public final int minor;
    public final int patch;
    public final char suffix;

    public Version(int major, int minor, char suffix, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }

    public static Version parse(String str) {
        if (cache.containsKey(str)) {
            return (Version) cache.get(str);
        }
        // Example: "1.2-b4" splits on '-' and '.' into ["1","2","b4"], so 'b' becomes the suffix
        // and "4" the patch. For "1.2-b.4" nothing follows 'b', so the patch comes from the fourth
        // part.
        String[] split = str.split("[-.]");
        int patch = 0;
        int major = split.length >= 1 ? Integer.parseInt(split[0]) : 0;
        int minor = split.length >= 2 ? Integer.parseInt(split[1]) : 0;
        // 'f' marks a final release without a letter suffix
        char c = 'f';
        if (split.length >= 3) {
            if (Character.isLetter(split[2].charAt(0))) {
                c = split[2].charAt(0);
                split[2] = split[2].substring(1);
            }
            if (!split[2].isEmpty()) {
                patch = Integer.parseInt(split[2]);
            } else if (split.length >= 4) {
                patch = Integer.parseInt(split[3]);
            }
        }
        Version version = new Version(major, minor, c, patch);
        cache.put(str, version);
        return version;
    }

    public final int compareWith(Version version) {
        if (major != version.major) {
            return major - version.major;
        }
        if (minor != version.minor) {
            return minor - version.minor;
        }
        // Suffixes compare as char codes: 'b' minus 'f' is -4, so a 'b' build sorts before the
        // final release with the same major and minor.
        if (suffix != version.suffix) {
            return suffix - version.suffix;
        }
        return patch - version.patch;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareWith((Version) obj);
    }

    @Override
    public final String toString() {
        if (suffix == 'f') {
            return major + "." + minor + "." + patch;
        }
        return major + "." + minor + "-" + suffix + patch;
    }
}

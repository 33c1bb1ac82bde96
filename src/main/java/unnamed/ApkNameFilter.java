/*
 * Accepts file names that begin with the prefix plus a hyphen and end in ".apk"; a null prefix
 * matches names beginning "null-".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkNameFilter implements FilenameFilter {
    public final String prefix;

    public ApkNameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith(String.valueOf(this.prefix).concat("-")) && name.endsWith(".apk");
    }
}

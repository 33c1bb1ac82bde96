/*
 * Accepts a file name only when it fully matches FileNamePatterns.PATTERN; the directory argument
 * is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class MatchingFileFilter
        implements FilenameFilter {
    public static final FilenameFilter INSTANCE = new MatchingFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return FileNamePatterns.PATTERN.matcher(name).matches();
    }
}

/*
 * Sorts items, which must be java.io.File instances, by filesystem creation time in milliseconds,
 * reading the attributes again on every comparison.
 */
package unnamed

import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes

// Orders files by creation time, newest first
class CreationTimeComparator<T> : Comparator<T> {
    /**
     * The arguments are swapped so later times come first, and a non-File element throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T) = compareValues(
            Files.readAttributes((b as File).toPath(), BasicFileAttributes::class.java).creationTime().toMillis(),
            Files.readAttributes((a as File).toPath(), BasicFileAttributes::class.java).creationTime().toMillis()
    )
}

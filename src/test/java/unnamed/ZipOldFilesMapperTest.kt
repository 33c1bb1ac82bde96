/*
 * Checks ZipOldFilesMapper: given log files it zips them into one archive beside the first and
 * deletes the originals; given none it creates nothing.
 */
package unnamed

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.util.zip.ZipFile

class ZipOldFilesMapperTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun oldLogsAreZippedTogetherAndDeleted() {
        val first = folder.newFile("multicam_android_log_1.txt").apply { writeText("first log") }
        val second = folder.newFile("multicam_android_log_2.txt").apply { writeText("second log") }

        val zipPath = ZipOldFilesMapper.apply(arrayOf(first, second)).blockingGet()

        // The archive path is the first file's path with .txt replaced by +.zip, here ending in
        // multicam_android_log_1+.zip.
        assertEquals(first.absolutePath.replace(".txt", "+.zip"), zipPath)
        ZipFile(zipPath as String).use { zip ->
            assertEquals(setOf(first.name, second.name), zip.entries().asSequence().map { it.name }.toSet())
        }
        assertFalse(first.exists())
        assertFalse(second.exists())
    }

    @Test
    fun noOldLogsMeansNoWork() {
        val result: Single<*> = ZipOldFilesMapper.apply(arrayOf())
        // An empty array yields the string "false", and no file is created in the folder.
        assertEquals("false", result.blockingGet())
        assertEquals(0, folder.root.listFiles()!!.size)
    }
}

/*
 * Checks the graphics store: DefaultGfxRepository adds, finds, activates and removes logos over a
 * GfxRepository source, which keeps them in config.json inside its gfxDir. A second source built
 * on the same context reads that file back, and saveConfig is checked to keep the previous file as
 * backupConfig.json.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GfxRepositoryTest {

    @Test
    fun logoIsAddedActivatedKeptInConfigJsonAndDeleted() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val source = GfxRepository(context)
        val repository = DefaultGfxRepository(source)

        // addItem returns the new item's id, which every later call uses.
        val id = repository.addItem(GfxLogo(align = AlignType.TOP_RIGHT, sourceDir = "logo"))
        assertEquals(AlignType.TOP_RIGHT, repository.findItem(id)!!.align)

        // After this call the single stored item is active and config.json exists.
        repository.refreshItemFlags(id, true, 1000L)
        assertTrue(repository.fetchAllItems().single().active)
        assertTrue(File(source.gfxDir, "config.json").exists())

        // A new repository reads config.json back into its processor.
        val restored = GfxRepository(context).getItems().single()
        assertEquals(id, restored.id)
        assertTrue(restored.active)

        // After emitItem the repository holds no items.
        repository.emitItem(id)
        assertTrue(repository.fetchAllItems().isEmpty())
    }

    @Test
    fun saveConfigKeepsThePreviousConfigAsBackup() {
        val source = GfxRepository(RuntimeEnvironment.getApplication())
        // saveConfig writes into gfxDir, so the directory is created first.
        File(source.gfxDir).mkdirs()
        // Two saves leave the newest text in config.json, the one before it in backupConfig.json,
        // and no nextConfig.json.
        assertTrue(source.saveConfig("first"))
        assertTrue(source.saveConfig("second"))
        assertEquals("second", File(source.gfxDir, "config.json").readText())
        assertEquals("first", File(source.gfxDir, "backupConfig.json").readText())
        assertFalse(File(source.gfxDir, "nextConfig.json").exists())
    }
}

/*
 * Reads the bundled firmware/fw.json asset as one string each time it is called.
 */
package unnamed

import java.util.concurrent.Callable

internal class FirmwareJsonLoader(
    private val contextHolder: AppContextHolder2
) : Callable<String> {

    override fun call(): String {
        val context = contextHolder.context
        val inputStream = context.assets.open(
            "firmware/fw.json",
        )
        // use closes the reader, and with it the asset stream, even if reading throws.
        return inputStream.bufferedReader().use { it.readText() }
    }

}

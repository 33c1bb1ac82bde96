/*
 * Holds one MevoBrowserController as a read-only property.
 */
package unnamed

class BrowserControllerHolder(
    val mevoBrowserController: MevoBrowserController
)

package unnamed

// The module table's and BrowserControllerHolder's name for the discovery service client.
typealias MevoBrowserController = MevoBrowserConnection

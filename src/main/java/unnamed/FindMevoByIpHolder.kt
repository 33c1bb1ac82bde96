package unnamed

// holds the find-by-IP controller passed to the view model
class FindMevoByIpHolder constructor(findMevoByIpController: MevoConnector) {
    /**
     * Exposes the connector unchanged.
     */
    val controller = findMevoByIpController
}

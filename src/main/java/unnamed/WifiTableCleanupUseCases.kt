/*
 * Groups two Wi-Fi table deletion helpers, one by serial number and one by IP address, and exposes
 * them unchanged as properties.
 */
package unnamed

class WifiTableCleanupUseCases(
    deleteMevoFromWifiTableBySerialNumberUseCase: WifiMevoRepositoryWrapper,
    deleteMevoFromWifiTableByIpAddressUseCase: WifiMevoHolder,
) {

    val deleteBySerialNumberUseCase = deleteMevoFromWifiTableBySerialNumberUseCase

    val deleteByIpAddressUseCase = deleteMevoFromWifiTableByIpAddressUseCase

}

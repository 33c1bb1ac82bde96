package unnamed

/**
 * Groups the two wifi-table delete use cases so they can be injected together.
 */
class WifiTableCleanupUseCases(
    deleteMevoFromWifiTableBySerialNumberUseCase: DeleteMevoFromWifiTableBySerialNumberUseCase,
    deleteMevoFromWifiTableByIpAddressUseCase: DeleteMevoFromWifiTableByIpAddressUseCase,
) {

    val deleteBySerialNumberUseCase = deleteMevoFromWifiTableBySerialNumberUseCase

    val deleteByIpAddressUseCase = deleteMevoFromWifiTableByIpAddressUseCase

}

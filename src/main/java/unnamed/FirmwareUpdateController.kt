package unnamed

/** The camera commands of a firmware update (settings, receive/update firmware, reboot). */
typealias FirmwareUpdateController = SettingsFetcher

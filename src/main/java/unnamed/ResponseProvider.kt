package unnamed

/** A camera's settings reply read by key (the mappers' and MevoConnector's name). */
typealias ResponseProvider = SettingsMapResponse

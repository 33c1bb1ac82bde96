package unnamed

/**
 * A selected go-live destination (custom RTMP, Facebook, ...): the settings keep them as the labels
 * GoLiveSettingsRepository2 stores.
 */
typealias Destination2 = NumericLabel

package unnamed

/**
 * The production preview's audio: the app's mute state the audio delegate switches.
 */
class ProductionPreviewController(val audioController: PreferencesStore)

package unnamed

/**
 * What shows the message queue's messages besides its view (PreferencesStore2.display); nothing sets one yet.
 */
interface MessageDisplay

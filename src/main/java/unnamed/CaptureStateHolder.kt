package unnamed

/** The stream health calculator the table defines as CaptureStateHolder is the reporter's ReconnectState (MixerFactory4 passes one as the other). */
typealias CaptureStateHolder = ReconnectState

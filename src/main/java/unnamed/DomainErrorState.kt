package unnamed

/**
 * The camera reports a Wi-Fi connection error (bit 4 of streaming_interface); shown as the row
 * that leads back to the network list.
 */
object DomainErrorState : ConnectionModels("error")

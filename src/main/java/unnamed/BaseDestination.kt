/*
 * Abstract base that joins the AbstractDestination superclass with the DestinationContract
 * interface.
 */
package unnamed

abstract class BaseDestination : AbstractDestination(), DestinationContract

/*
 * Holds one UploadSource, exposed as the destinationRepository property.
 */
package unnamed

class DestinationHolder2(val destinationRepository: UploadSource)

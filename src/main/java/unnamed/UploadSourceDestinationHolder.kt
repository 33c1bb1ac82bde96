/*
 * Holds an UploadSource, exposed under the property name destinationRepository.
 */
package unnamed

class UploadSourceDestinationHolder(val destinationRepository: UploadSource)

/*
 * Holds an UploadRetryPolicy, exposed under the property name destinationRepository.
 */
package unnamed

class UploadRetryDestinationHolder(val destinationRepository: UploadRetryPolicy)

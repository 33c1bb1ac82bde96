/*
 * Turns a Throwable into an error Resource using DestinationRepository3's shared mapError.
 */
package unnamed

class ErrorMapper3(private val owner: DestinationRepository3) : Mapper<Throwable, Resource<Nothing, DestinationErrors>> {
  override fun apply(it: Throwable) = DestinationRepository3.mapError<Nothing>(it)
}

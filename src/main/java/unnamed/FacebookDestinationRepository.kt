package unnamed

import io.reactivex.Single

/**
 * Facebook destinations kept on the phone (go-live database), with the fields edited there.
 */
class FacebookDestinationRepository(private val destinationDao: FacebookDestinationDao) {

    fun getAllDestinations(): Single<List<FacebookDestination>> =
        destinationDao.getAll().map { entities -> entities.map { it.toDomain() } }

    // The reverse of toEntity: allowed countries are stored joined with commas.
    private fun FacebookDestinationEntity.toDomain() = FacebookDestination(
        id = id,
        title = title,
        type = type,
        accessToken = accessToken,
        imageUrl = imageUrl,
        description = description,
        privacy = privacy,
        embeddable = embeddable,
        minAge = minAge,
        allowedCountries = allowedCountries.split(",").filter { it.isNotEmpty() }
    )
}

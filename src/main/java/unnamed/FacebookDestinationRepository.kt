package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Facebook destinations kept on the phone (go-live database), with the fields edited there.
 */
class FacebookDestinationRepository(private val destinationDao: FacebookDestinationDao) {

    fun getAllDestinations(): Single<List<FacebookDestination>> =
        destinationDao.getAll().map { entities -> entities.map { it.toDomain() } }

    // The stored destinations as one loaded result (the stream screen's Facebook list).
    fun observe(): Observable<Resource<List<FacebookDestination>, SealedStateTypes>> =
        getAllDestinations().map<Resource<List<FacebookDestination>, SealedStateTypes>> { Resource.Success(it) }.toObservable()

    fun clear(): Completable = destinationDao.clear()

    // The screen's edits (description, privacy, minimum age, allowed countries) over the stored row.
    fun saveDestination(destination: FacebookDestination): Completable = destinationDao.insert(destination.toEntity())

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

internal fun FacebookDestination.toEntity(): FacebookDestinationEntity {
        return FacebookDestinationEntity(
            id = id,
            title = title,
            type = type,
            accessToken = accessToken,
            imageUrl = imageUrl,
            description = description,
            privacy = privacy,
            embeddable = embeddable,
            minAge = minAge,
            allowedCountries =  allowedCountries.joinToString(",")
        )
}

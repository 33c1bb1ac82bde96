package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Facebook destinations kept on the phone (go-live database), with the fields edited there.
 */
class FacebookDestinationRepository(
    private val destinationDao: FacebookDestinationDao,
    private val remote: DestinationDataSource
) {

    fun getAllDestinations(): Single<List<FacebookDestination>> =
        destinationDao.getAll().map { entities -> entities.map { it.toDomain() } }

    // The stream screen's Facebook list: the user's profile, pages, groups and live videos from the
    // Graph API as they arrive, each with the fields edited on the phone (kept as the first commit's
    // CachedDestinationRepository keeps them), stored so that the destination screen and go-live
    // find them; each result holds every destination loaded so far. Loading and errors pass through.
    fun observe(): Observable<Resource<List<FacebookDestination>, SealedStateTypes>> {
        val loaded = mutableListOf<FacebookDestination>()
        return remote.observeAll().concatMap { result ->
            if (result !is Resource.Success) return@concatMap Observable.just(result)
            getAllDestinations().flatMap { localList ->
                val merged = result.data.map { remoteDestination ->
                    localList.find { it.id == remoteDestination.id }?.let { localDestination ->
                        remoteDestination.copy(
                            description = localDestination.description,
                            privacy = localDestination.privacy,
                            embeddable = localDestination.embeddable,
                            minAge = localDestination.minAge,
                            allowedCountries = localDestination.allowedCountries
                        )
                    } ?: remoteDestination
                }
                loaded.addAll(merged)
                destinationDao.insertAll(merged.map { it.toEntity() })
                    .toSingle<Resource<List<FacebookDestination>, SealedStateTypes>> { Resource.Success(loaded.toList(), false) }
            }.toObservable()
        }
    }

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

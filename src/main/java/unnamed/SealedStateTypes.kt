package unnamed

/**
 * Groups of singleton states.
 */
sealed class SealedStateTypes {
    /**
     * Each group is sealed, so a when over a group is exhaustive without an else branch.
     */
    sealed class Failure : SealedStateTypes() {
        object PermissionsNotGranted : Failure()
        object RequestFailed : Failure()
        object AuthFailed : Failure()
        object Generic : Failure()
    }

    sealed class Secondary : SealedStateTypes() {
        object First : Secondary()
        object Second : Secondary()
        object Third : Secondary()
    }

    sealed class Tertiary : SealedStateTypes() {
        object First : Tertiary()
        object Second : Tertiary()
        object Third : Tertiary()
    }

    sealed class Quaternary : SealedStateTypes() {
        object First : Quaternary()
        object Second : Quaternary()
        object Third : Quaternary()
    }

    // A remote destination list that could not be loaded (DestinationErrors.Remote).
    sealed class Remote : SealedStateTypes() {
        object NoInternet : Remote()
        object General : Remote()
    }

    /**
     * Youtube has five singleton states; adding one forces every exhaustive when over Youtube to
     * handle it.
     */
    sealed class Youtube : SealedStateTypes() {
        object Unknown : Youtube()
        object Unauthorized : Youtube()
        object LiveStreamingNotEnabled : Youtube()
        object BroadcastNotFound : Youtube()
        object AppIdChanged : Youtube()
    }

    sealed class Periscope : SealedStateTypes() {
        object Unknown : Periscope()
        object Unauthorized : Periscope()
    }
}

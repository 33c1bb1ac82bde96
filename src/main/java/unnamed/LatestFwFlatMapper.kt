package unnamed

import io.reactivex.Single
import org.json.JSONObject

/** Keeps the fetched manifest in the remote source and passes it on. */
class LatestFwFlatMapper(private val remote: RemoteLatestFwDataSource) : Mapper<JSONObject, Single<JSONObject>> {
    override fun apply(json: JSONObject): Single<JSONObject> {
        remote.latestFwJson = json
        return Single.just(json)
    }
}

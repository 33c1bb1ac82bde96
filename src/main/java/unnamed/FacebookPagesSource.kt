/*
 * Loads the user's Facebook pages from the "me/accounts" endpoint when the Single is subscribed.
 * Paging parameters come from the cursor holder, and the request asks for each page's id, name,
 * large picture, access token and tasks.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbPageJson
import com.squareup.moshi.Types
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class FacebookPagesSource(private val apiController: FacebookApiController, private val tokenRepository: CursorPageParams) : SingleOnSubscribe<FbDataPagerJson<FbPageJson>> {

  @Throws(FacebookApiException::class)
  override fun subscribe(emitter: SingleEmitter<FbDataPagerJson<FbPageJson>>) {
    val params = apiController.buildPagingParams(tokenRepository) + mapOf("fields" to "id,name,picture.type(large),access_token,tasks")
    apiController.executeGet("me/accounts", params) {
      // Builds the generic type FbDataPagerJson<FbPageJson> so Moshi can choose an adapter for the
      // parameterized class.
      val type = Types.newParameterizedType(FbDataPagerJson::class.java, FbPageJson::class.java)
      val adapter = MoshiProvider2.moshi.adapter<FbDataPagerJson<FbPageJson>>(type)
      // fromJson returns null for a JSON null body, and the !! turns that into an exception
      // instead of an emission.
      val dataPager = adapter.fromJson(it)!!
      emitter.onSuccess(dataPager)
    }
  }
}

/*
 * Creates a Facebook live video for the destination by posting form data to that destination id's
 * live_videos edge, then emits the parsed broadcast through the Single's emitter. Privacy,
 * optional audience targeting and the list of requested response fields are built into the form
 * data before a single long-timeout post.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbBroadcastJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbPrivacyJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbTargetJson
import io.reactivex.SingleEmitter

internal class FacebookLiveCreator(
  private val api: FacebookApiController,
  private val params: FacebookDestination
) : SingleSource2<FbBroadcastJson> {

  override fun subscribe(emitter: SingleEmitter<FbBroadcastJson>) {
    val path = "{id}/live_videos".replace("{id}", this.params.id)
    // A minimum age of 13 becomes null, while any other value, such as 18, is kept as is; an empty
    // country list likewise becomes null.
    val minAge = if (params.minAge != 13) params.minAge else null

    val targetingObject = FbTargetJson(
        minAge,
        if (params.allowedCountries.isNotEmpty()) FbTargetJson.FbAllowedCountries(params.allowedCountries) else null
    )

    val targetingJson = MoshiProvider2.moshi.adapter(FbTargetJson::class.java)
        .toJson(targetingObject)

    // Targeting is attached only for PAGE destinations, so for every other type the targeting JSON
    // built above is not sent.
    val targeting = if (params.type == FacebookDestinationType.PAGE) {
      mapOf("targeting" to targetingJson)
    } else {
      emptyMap()
    }

    val privacyType = when (params.privacy) {
      FacebookPrivacy.PUBLIC -> FbPrivacyJson.Type.EVERYONE
      FacebookPrivacy.PRIVATE -> FbPrivacyJson.Type.ONLY_ME
      FacebookPrivacy.FRIENDS -> FbPrivacyJson.Type.FRIENDS
    }

    val privacyObject = FbPrivacyJson(privacyType)

    val privacyJson = MoshiProvider2.moshi.adapter(FbPrivacyJson::class.java)
        .toJson(privacyObject)

    // The fields string chooses which properties of the new video the response includes, such as
    // secure_stream_url, permalink_url and the owner's large picture.
    val postData = mapOf(
        "status" to "LIVE_NOW",
        "fields" to "id,title,status,seconds_left,secure_stream_url,permalink_url,planned_start_time,from{id,name,picture.type(large)}",
        "description" to params.description,
        "privacy" to privacyJson,
        "embeddable" to params.embeddable
    ) + targeting

    // The response body is parsed with Moshi into FbBroadcastJson and delivered as the Single's
    // success value.
    api.executePost(path, postData, params.accessToken, FacebookApiController.LONG_TIMEOUT_MS) { json ->
      emitter.onSuccess(MoshiProvider2.moshi.adapter(FbBroadcastJson::class.java).fromJson(json) as FbBroadcastJson)
    }
  }
}

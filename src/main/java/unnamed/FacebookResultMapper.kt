/*
 * Turns a Facebook broadcast JSON into a StreamMonitorResult for GoLivePlatform.FACEBOOK, as a
 * Function1 bound to a StreamMonitor under the name mapFacebookResult. The status picks the state:
 * PROCESSING or VOD give Loading, LIVE with under a minute left gives Idle, and any other status
 * gives null.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.facebook.api.model.FbBroadcastJson
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FacebookResultMapper(
    qo: StreamMonitor
) : FunctionReferenceImpl(1, qo, StreamMonitor::class.java, "mapFacebookResult", "mapFacebookResult(Lcom/ralvalix/ce/golive/data/facebook/api/model/FbBroadcastJson;)Lcom/ralvalix/ce/common_ui/domain/model/StreamMonitorResult;", 0),
    Function1<Any?, Any?> {
    override fun invoke(object1: Any?): Any? {
        val json = object1 as FbBroadcastJson
        var k: SealedItemState? = null
        if (json.status == "PROCESSING" || json.status == "VOD") {
            k = SealedItemState.Loading
        } else if (json.status == "LIVE" && json.secondsLeft < TimeUnit.MINUTES.toSeconds(1)) {
            k = SealedItemState.Idle
        }
        return StreamMonitorResult(GoLivePlatform.FACEBOOK, k)
    }
}

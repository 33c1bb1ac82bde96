package unnamed

import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeAccessTokenJson
import java.util.concurrent.Callable

/**
 * The token answer that PeriscopeTokenMapper hands on once the tokens are saved.
 */
class PeriscopeTokenFunction(private val json: PeriscopeAccessTokenJson) : Callable<PeriscopeAccessTokenJson> {
    override fun call(): PeriscopeAccessTokenJson = json
}

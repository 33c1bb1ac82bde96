/*
 * Ignores its input broadcast and returns the broadcast it was built with, so a reactive chain can
 * replace the value it carries with that one.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeCreatedBroadcastJson

internal class CreatedBroadcastProvider(private val createdBroadcast: PeriscopeCreatedBroadcastJson) :
    Mapper<PeriscopeCreatedBroadcastJson, PeriscopeCreatedBroadcastJson> {
  override fun apply(data: PeriscopeCreatedBroadcastJson): PeriscopeCreatedBroadcastJson = createdBroadcast
}

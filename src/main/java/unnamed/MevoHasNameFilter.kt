/*
 * Receiver predicate that is true only for a Mevo whose name is not null.
 */
package unnamed

import com.bridalio.mevo.client.model.Mevo

val MevoHasNameFilter: Mevo.() -> Boolean = { name != null }

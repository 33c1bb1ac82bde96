/*
 * Wraps a single MevoFwRepository reference and adds no behaviour.
 */
package unnamed

class MevoFwHolder(
    val mevoFwRepository: MevoFwRepository
)

/*
 * Carries a PeriscopeDestinationDao as one read-only property.
 */
package unnamed

class DaoHolder(val dao: PeriscopeDestinationDao)

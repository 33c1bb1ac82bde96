/*
 * Wraps one InternetNetworkHolder, exposed as the read-only wrapper property.
 */
package unnamed

class WrapperHolder(val wrapper: InternetNetworkHolder)

/*
 * Returns a copy of a connection state whose source is replaced by the stored value.
 */
package unnamed

class ConnectionCopyLambda(
  val source: AlignType
) : Function1<ConnectionState, ConnectionState> {
  override fun invoke(it: ConnectionState): ConnectionState = it.copy(source = this.source)
}
